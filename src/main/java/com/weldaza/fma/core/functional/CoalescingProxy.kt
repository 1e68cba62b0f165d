/*
 * Shares one run of a suspend block among concurrent callers whose parameters are equal map keys.
 * process registers or joins a PendingRequest under lock, logs it, then on ioDispatcher starts and
 * awaits it through two helper closures within timeoutMs; executeRequest runs the block, settles
 * the shared deferred and removes the map entry, so a call arriving after completion starts a new
 * run.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Coalesces concurrent invocations with an equal parameter into one execution of the block:
 * the first caller runs it, the others await the same deferred result.
 */
class CoalescingProxy<T, R : Any>(
    private val ioDispatcher: CoroutineDispatcher,
    private val timeoutMs: Long,
    val logger: ((String) -> Unit)?
) {

    class PendingRequest<R>(
        val param: Any?,
        val tag: String,
        val block: suspend () -> R
    ) {
        val deferred: CompletableDeferred<R> = CompletableDeferred()
        val mutex: Mutex = Mutex()
    }

    private val lock = Mutex()
    private val pendingRequests = mutableMapOf<Any?, PendingRequest<R>>()
    private var requestCount = 0

    /**
     * Request ids come from one shared counter, so the third call overall logs #3 even when it
     * joins an existing run.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun process(param: T, tag: String, block: suspend (T) -> R): R {
        var requestId = 0
        val pending = lock.withLock {
            requestId = ++requestCount
            // getOrPut keeps the first caller's block; blocks passed by later callers with an
            // equal param are not run.
            pendingRequests.getOrPut(param) { PendingRequest(param, tag) { block(param) } }
        }
        logger?.invoke("${describeRequest(pending, requestId)}: Received request.")
        return withContext(ioDispatcher) {
            CoalescingProxyStartTaskIfNotRunningClosure(pending, this@CoalescingProxy, requestId).invoke(this)
            // If the wait exceeds timeoutMs, withTimeout throws TimeoutCancellationException.
            withTimeout(timeoutMs) {
                CoalescingProxyAwaitDeferredTaskClosure2x1(pending, this@CoalescingProxy, requestId).invoke(this)
            } as R
        }
    }

    /**
     * Expects pending.mutex to be locked already: the finally block unlocks it, and Mutex.unlock
     * throws if it is not locked.
     */
    internal suspend fun executeRequest(pending: PendingRequest<R>) {
        try {
            pending.deferred.complete(pending.block())
        } catch (throwable: Throwable) {
            pending.deferred.completeExceptionally(throwable)
        } finally {
            lock.withLock {
                // The identity check keeps a newer PendingRequest registered for the same param
                // from being removed.
                if (pendingRequests[pending.param] === pending) {
                    pendingRequests.remove(pending.param)
                }
            }
            pending.mutex.unlock()
        }
    }

    fun describeRequest(pending: PendingRequest<*>, requestId: Int): String =
        "CoalescingProxy[${pending.tag}] request #$requestId (param: ${pending.param})"
}
