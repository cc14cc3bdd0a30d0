/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each changed value straight to the
 * function. equals and hashCode are based on the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package app.splash;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(@NotNull Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        // Only objects that are both an Observer and a FunctionAdapter can be equal.
        if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
