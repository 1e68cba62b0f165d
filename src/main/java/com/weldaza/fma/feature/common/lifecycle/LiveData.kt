package com.weldaza.fma.feature.common.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspends until this LiveData delivers its next value, passes that value to [observer]
 * and returns it. The observer registered here removes itself once a value was delivered.
 */
private suspend fun <T> LiveData<T>.getNextValue(
    observer: Observer<T>,
    lifecycleOwner: LifecycleOwner
): T =
    suspendCancellableCoroutine { continuation ->
        val initialValue = value
        var changeCount = 0
        val innerObserver = object : Observer<T> {
            override fun onChanged(t: T) {
                // The value present when observing started is ignored for the first two emissions
                if (t != initialValue || changeCount > 1) {
                    observer.onChanged(t)
                    // The cancellation handler removes the observer if the coroutine is cancelled
                    // while resuming.
                    continuation.resume(t) { removeObserver(this) }
                    // Removing it at once stops later emissions from resuming the continuation a
                    // second time, which would throw.
                    removeObserver(this)
                }
                changeCount++
            }
        }
        // Runs when withTimeoutOrNull cancels, so the observer does not outlive the timeout.
        continuation.invokeOnCancellation { removeObserver(innerObserver) }
        observe(lifecycleOwner, innerObserver)
    }

/**
 * Waits up to [timeout] for the next value; if none arrives, the current value is
 * passed to [observer] instead.
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
    timeout: Duration = Duration.ofMillis(250)
) {
    lifecycleOwner.lifecycleScope.launch {
        withTimeoutOrNull(timeout.toMillis()) {
            getNextValue(observer, lifecycleOwner)
        }
            ?: run {
                // If the current value is null, observer is never called.
                this@observeOnce.value?.let { observer.onChanged(it) }
            }
    }
}
