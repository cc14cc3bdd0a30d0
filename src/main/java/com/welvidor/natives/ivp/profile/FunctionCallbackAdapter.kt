/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. Each onChanged value is forwarded
 * to that function.
 */
package com.welvidor.natives.ivp.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionCallbackAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and the hash code depend only on the wrapped function. Two adapters around the same
     * function instance are therefore equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
