/*
 * Adapts a function taking a nullable value to the LiveData Observer interface, passing each
 * change straight to the function.
 */
package com.weldaza.fma.feature.book

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equal to any observer adapting the same function
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    /**
     * Both Observer and FunctionAdapter are required. A plain Observer wrapping the same lambda is
     * therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        // The hash matches equals by hashing the same delegate.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
