/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory each time
 * invoke runs. The factory is read at call time rather than at construction, so it picks up an
 * override such as the one in GeneratedComponentBaseActivity, which wraps the factory for Hilt.
 */
package login.thirdparty;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;


    public ActivityViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory productionFactory = this.activity.getDefaultViewModelProviderFactory();
        // Throws with this expression text if the activity returned a null factory.
        Intrinsics.checkNotNullExpressionValue(productionFactory, "defaultViewModelProviderFactory");
        return productionFactory;
    }
}
