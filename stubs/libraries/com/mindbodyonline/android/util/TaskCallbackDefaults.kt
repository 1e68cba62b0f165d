// Stands in for Mindbody's Android utilities (com.mindbodyonline.android.util), written from this app's callers.
package com.mindbodyonline.android.util

/** The default behaviour of [TaskCallback.onTaskComplete] without a result, for Java implementations. */
object TaskCallbackDefaults {
    @JvmStatic
    fun <T> onTaskComplete(callback: TaskCallback<T>) = callback.onTaskComplete()
}
