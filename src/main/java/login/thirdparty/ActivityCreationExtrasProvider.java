/*
 * Zero-argument function object that supplies the CreationExtras used when a ViewModel is created
 * for an activity. invoke uses the optional extrasProducer first and falls back to the activity's
 * default extras when the producer is null or returns null. ThirdPartyLoginSupportActivity passes
 * a null producer, so it always gets the default extras.
 */
package login.thirdparty;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityCreationExtrasProvider extends Lambda<CreationExtras>
        implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public ActivityCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        // The argument 0 is the function's arity, matching Function0.
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras creationExtras = (CreationExtras) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }

        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        // Throws if the platform call returned null, which keeps the @NotNull contract of invoke.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
