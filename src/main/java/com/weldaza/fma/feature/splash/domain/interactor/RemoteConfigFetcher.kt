/*
 * Turns Firebase Remote Config's callback-based fetchAndActivate into a suspending call that
 * returns a Boolean. The coroutine suspends until ConfigFetchListener receives the Task's
 * completion and resumes it.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger
import app.model2.SuspendInvoker
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigFetcher(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : SuspendInvoker<Unit, Boolean> {

    /**
     * Cancelling the coroutine does not cancel the Firebase task, and the listener is attached to
     * it.
     */
    override suspend operator fun invoke(param: Unit?): Boolean = suspendCancellableCoroutine { continuation ->
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener(continuation))
    }

    private class ConfigFetchListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : OnCompleteListener<Boolean> {

        /**
         * A failed task is logged and resumes with false, so callers never get an exception from
         * this fetch.
         */
        override fun onComplete(task: Task<Boolean>) {
            if (!task.isSuccessful) {
                Logger.error(task.exception, "Fetching remote Configuration failed.")
                continuation.resume(false)
                return
            }
            Logger.debug("Config params updated: ${task.result}")
            // For fetchAndActivate, the result is true only when this call activated newly fetched
            // values.
            continuation.resume(task.result)
        }
    }
}
