/*
 * Dagger factory for the string qualified with HiltViewModelMap.KeySet. newInstance calls
 * CallPriceViewModelKeyModule.provideViewModelKey and passes the result through
 * Preconditions.checkNotNullFromProvides, which throws if the provider returns null. create
 * returns a single shared factory from a holder class that is initialised on first use.
 */
package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySetFactory implements Factory<String> {
    @Override
    public String get() {
        return newInstance();
    }

    public static HiltViewModelKeySetFactory create() {
        return HiltViewModelKeySetFactory.HiltViewModelKeySetFactoryHolder.getINSTANCE();
    }

    public static String newInstance() {
        return Preconditions.checkNotNullFromProvides(CallPriceViewModelHiltModule.CallPriceViewModelKeyModule.provideViewModelKey());
    }

    public static final class HiltViewModelKeySetFactoryHolder {
        public static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();

        public static HiltViewModelKeySetFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
