/*
 * Suspending step that runs a pending request only if no other caller already holds its mutex.
 * Callers that find it locked return at once and are expected to await the shared result instead.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.CoroutineScope

internal class CoalescingProxyStartTaskIfNotRunningClosure<R : Any>(
    private val pending: CoalescingProxy.PendingRequest<R>,
    private val proxy: CoalescingProxy<*, R>,
    private val requestId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A locked mutex means another caller is already executing this request, so this one skips
        // execution.
        if (pending.mutex.isLocked) {
            proxy.logger?.invoke(
                "${proxy.describeRequest(pending, requestId)}: Mutex is locked. Will await result of pending task."
            )
            return
        }
        // The lock is taken before executing so later callers see it locked and coalesce.
        pending.mutex.lock()
        proxy.logger?.invoke(
            "${proxy.describeRequest(pending, requestId)}: Mutex is unlocked. Executing request immediately."
        )
        proxy.executeRequest(pending)
    }
}
