/*
 * Suspending step that waits for a pending request's shared deferred result, logs, then hands that
 * result back.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.CoroutineScope

internal class CoalescingProxyAwaitDeferredTaskClosure2x1<R : Any>(
    private val pending: CoalescingProxy.PendingRequest<R>,
    private val proxy: CoalescingProxy<*, R>,
    private val requestId: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Suspends until whichever caller ran the request completes the deferred, so coalesced
        // callers share one result.
        val result = pending.deferred.await()
        proxy.logger?.invoke(
            "${proxy.describeRequest(pending, requestId)}: Finished awaiting request. Delivering result."
        )
        return result
    }
}
