/*
 * Wraps a one-argument function as a LiveData Observer that forwards each emitted value to it
 * unchanged.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ProfileMetricsFunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality holds against any Observer that is also a FunctionAdapter with an equal delegate,
     * and hashCode follows the delegate, so wrappers around one function match.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            getFunctionDelegate() == other.getFunctionDelegate()
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
