/*
 * Registers CallPriceViewModel with Hilt through two modules. One, installed in
 * ActivityRetainedComponent, adds the class's qualified name to the key set. The other, installed
 * in ViewModelComponent, binds the class into the ViewModel map under that same string. Both
 * strings must match each other and the class's qualified name exactly.
 */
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

import androidx.lifecycle.ViewModel;

@OriginatingElement(
        topLevelClass = CallPriceViewModel.class
)
public final class CallPriceViewModelHiltModule {
    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class CallPriceViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // HiltViewModelKeySetFactory calls this provider and passes its result through a
            // not-null check.
            return "com.welvidor.natives.ivp.common.CallPriceViewModel";
        }
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class CallPriceViewModelBindingModule {
        @Binds
        @IntoMap
        @StringKey("com.welvidor.natives.ivp.common.CallPriceViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CallPriceViewModel viewModel);
    }
}
