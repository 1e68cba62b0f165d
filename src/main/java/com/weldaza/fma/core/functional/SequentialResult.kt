/*
 * Same Success and Error shape as Result, but a distinct sealed type not assignable to it.
 */
package com.weldaza.fma.core.functional

sealed class SequentialResult<out T> {
    class Success<out T>(val value: T) : SequentialResult<T>() {
        override fun toString(): String = "Success($value)"
    }

    class Error<out T>(val error: Throwable) : SequentialResult<T>() {
        override fun toString(): String = "Error($error)"
    }
}
