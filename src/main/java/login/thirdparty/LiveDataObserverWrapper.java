/*
 * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each onChanged value to that
 * function. equals and hashCode delegate to the wrapped function, so two wrappers around the same
 * function compare equal and LiveData treats them as one observer when adding or removing them.
 */
package login.thirdparty;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserverWrapper(@NotNull Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        // The value is passed unchanged, so the function must accept its runtime type;
        // LoadingStateCallback, for example, casts it to Boolean.
        this.function.invoke(p0);
    }


    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal to this one;
        // null or any other object gives false.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
