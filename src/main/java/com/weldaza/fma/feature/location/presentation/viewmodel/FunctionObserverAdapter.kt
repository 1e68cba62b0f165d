/*
 * Wraps a function as a LiveData Observer and passes each changed value to it. Equality and hash
 * code follow the wrapped function, so two adapters around one function count as equal.
 */
package com.weldaza.fma.feature.location.presentation.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override operator fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, not only this class.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
