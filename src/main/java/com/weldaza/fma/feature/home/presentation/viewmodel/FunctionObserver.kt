package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that hands every value to the wrapped function; two observers are equal when their functions are.
internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * Matches any Observer that also exposes a function delegate, so two wrappers around one
     * function are equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Uses the same delegate as equals, so equal observers share a hash code.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
