/*
 * Wraps a (T) -> Unit function as an androidx Observer that passes each onChanged value straight
 * to it.
 */
package com.weldaza.fma.feature.reviews

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T) {
    function(value)
  }

  /**
   * Equal to any Observer that is also a FunctionAdapter with an equal function delegate, so two
   * wrappers around one function compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return (functionDelegate == other.functionDelegate)
    }
    return false
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
