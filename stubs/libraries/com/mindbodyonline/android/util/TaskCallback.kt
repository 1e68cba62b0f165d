// Stands in for Mindbody's Android utilities (com.mindbodyonline.android.util), written from this app's callers.
package com.mindbodyonline.android.util

/** Receives the result of an asynchronous task. */
fun interface TaskCallback<T> {
    fun onTaskComplete(result: T)

    /** Completion without a result (the result is null). */
    @Suppress("UNCHECKED_CAST")
    fun onTaskComplete() = onTaskComplete(null as T)
}
