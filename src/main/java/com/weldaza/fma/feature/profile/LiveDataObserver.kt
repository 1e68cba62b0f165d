package com.weldaza.fma.feature.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to [function]. Two instances are equal
 * when they wrap the same function.
 */
internal class LiveDataObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any observer that is also a FunctionAdapter around the same function counts as equal, so
     * separate wrappers of one lambda match.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Hash follows the delegate, consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
