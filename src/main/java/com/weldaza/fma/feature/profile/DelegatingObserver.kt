/*
 * Wraps a function as a LiveData Observer that passes each emitted value straight to it.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Equal to any function-adapting observer wrapping the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashes the wrapped function to match equals, so two wrappers around one function land
     * together in hashed collections.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
