/*
 * Dagger factory that builds CallPriceViewModel, which takes no dependencies. create hands out one
 * shared factory kept in a nested holder class, while get and newInstance construct a new view
 * model on each call.
 */
package app.ivp;

import com.welvidor.natives.ivp.common.CallPriceViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallPriceViewModelFactory implements Factory<CallPriceViewModel> {
    @Override
    public CallPriceViewModel get() {
        return newInstance();
    }

    public static CallPriceViewModelFactory create() {
        return CallPriceViewModelFactoryHolder.getINSTANCE();
    }

    public static CallPriceViewModel newInstance() {
        return new CallPriceViewModel();
    }

    /**
     * Java initialises this holder class on first use, so INSTANCE is built the first time create
     * runs, and the same factory is returned afterwards.
     */
    public static final class CallPriceViewModelFactoryHolder {
        public static final CallPriceViewModelFactory INSTANCE = new CallPriceViewModelFactory();

        public static CallPriceViewModelFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
