package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nx.e_2;
import nx.k_2;

/**
 * Supplies the CallPriceViewModel key for the set qualified by HiltViewModelMap.KeySet.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySetFactory implements e_2<String> {
    @Override
    public String get() {
        return newInstance();
    }

    public static HiltViewModelKeySetFactory create() {
        return HiltViewModelKeySetFactory.HiltViewModelKeySetFactoryHolder.getINSTANCE();
    }

    /**
     * The key comes from the module's provider, so the string is defined in one place only.
     */
    public static String newInstance() {
        return k_2.f(CallPriceViewModelHiltModule.CallPriceViewModelKeyModule.provideViewModelKey());
    }

    public static final class HiltViewModelKeySetFactoryHolder {
        public static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();

        public static HiltViewModelKeySetFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
