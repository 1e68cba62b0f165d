/*
 * Success or Error holder; the companion factories return Result<T> rather than the subclass, and
 * ComposeResult is only another name for this type.
 */
package com.weldaza.fma.core.functional

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>() {
        override fun toString(): String = "Success($value)"
    }

    class Error<out T>(val error: Throwable) : Result<T>() {
        override fun toString(): String = "Error($error)"
    }

    companion object {
        fun <T> success(value: T): Result<T> = Success(value)
        fun <T> failure(error: Throwable): Result<T> = Error(error)
    }
}

typealias ComposeResult<T> = Result<T>
