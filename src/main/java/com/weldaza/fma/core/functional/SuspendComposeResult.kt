package com.weldaza.fma.core.functional

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a suspending block and wraps what it returns, or the exception it throws, in a result type.
 * Cancellation is never wrapped: it is thrown on to the caller's scope.
 */
object SuspendComposeResult {

    suspend operator fun <T> invoke(block: suspend () -> T): Result<T> = compose(block)

    suspend fun <T> compose(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }

    suspend fun <T> result(block: suspend () -> T): Result2<T> = try {
        Result2.success(block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Result2.failure(throwable)
    }

    /**
     * Same as result; both return Result2.
     */
    suspend fun <T> composeResult(block: suspend () -> T): Result2<T> = result(block)

    /**
     * The block and its error wrapping both run on the IO dispatcher, so its exceptions come back
     * as a failure rather than being thrown.
     */
    suspend fun <T> withIoContext(block: suspend () -> T): Result2<T> =
        withContext(Dispatchers.IO) { result(block) }

    suspend fun <T> of(block: suspend () -> T): Outcome<T> = try {
        Outcome.Success(block())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Outcome.Error(throwable)
    }
}
