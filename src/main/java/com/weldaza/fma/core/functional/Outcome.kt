/*
 * Success or Failure holder; Failure is sealed, Error is its concrete case, and Failure.value
 * returns the same Throwable as error.
 */
package com.weldaza.fma.core.functional

sealed class Outcome<out T> {
    class Success<out T>(val value: T) : Outcome<T>() {
        override fun toString(): String = "Success($value)"
    }

    sealed class Failure(val error: Throwable) : Outcome<Nothing>() {
        val value: Throwable
            get() = error
    }

    class Error(error: Throwable) : Failure(error) {
        override fun toString(): String = "Error($error)"
    }
}
