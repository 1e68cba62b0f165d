/*
 * Models an outcome as either Success holding a value or Error holding a Throwable, and the
 * companion builders return them typed as Result2.
 */
package com.weldaza.fma.core.functional

sealed class Result2<out T> {
    class Success<out T>(val value: T) : Result2<T>() {
        override fun toString(): String = "Success($value)"
    }
    sealed class Failure<out T>(val error: Throwable) : Result2<T>()
    class Error<out T>(error: Throwable) : Failure<T>(error) {
        override fun toString(): String = "Error($error)"
    }

    /**
     * Null for an Error, and also for a Success whose value is null.
     */
    val data: T?
        get() = (this as? Success<T>)?.value

    companion object {
        fun <T> success(value: T): Result2<T> = Success(value)
        fun <T> failure(error: Throwable): Result2<T> = Error(error)
    }
}
