package com.weldaza.fma.feature.profile.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits for the actor's delay, then executes the updates collected in the meantime
 * without being cancelled halfway.
 */
internal class PendingProfileUpdateActorDelayExecuteUpdatesClosure2x1(
    private val actor: PendingProfileUpdateActor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(actor.delayMillis)
        // Once the delay ends, cancellation cannot drop the batch; copying before clearing hands
        // executeUpdates every collected update.
        withContext(NonCancellable) {
            val updates = actor.updatesInDelay.toList()
            actor.updatesInDelay.clear()
            actor.executeUpdates(updates)
        }
    }
}
