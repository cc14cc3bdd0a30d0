package app.ivp;

import com.welvidor.natives.ivp.common.CallPriceViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import u6.p0_2;

@OriginatingElement(
        topLevelClass = CallPriceViewModel.class
)
public final class CallPriceViewModelHiltModule {
    /**
     * The key module adds the view model's name to the key set, and the binding module maps that
     * same name to the instance.
     */
    @dagger.Module
    @InstallIn(xw.b_2.class)
    public static final class CallPriceViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // Must match the StringKey on bindViewModel, or key set and map disagree.
            return "com.welvidor.natives.ivp.common.CallPriceViewModel";
        }
    }

    @dagger.Module
    @InstallIn(xw.f_2.class)
    public abstract static class CallPriceViewModelBindingModule {
        @Binds
        @IntoMap
        @StringKey("com.welvidor.natives.ivp.common.CallPriceViewModel")
        @HiltViewModelMap
        public abstract p0_2 bindViewModel(CallPriceViewModel viewModel);
    }
}
