/*
 * Wraps a plain Kotlin function as a LiveData Observer and exposes that function as its delegate.
 */
package com.welvidor.natives.ivp.audio.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality follows the wrapped function, so a new wrapper around the same function matches one
     * already registered when observers are compared by equals.
     */
    override fun equals(other: Any?) = other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

}
