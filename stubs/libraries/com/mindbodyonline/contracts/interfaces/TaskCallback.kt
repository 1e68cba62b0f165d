// Stands in for Mindbody's contracts library (com.mindbodyonline.contracts), written from this app's callers.
package com.mindbodyonline.contracts.interfaces

/** A callback whose completion is handled by [onSuccess]. */
abstract class TaskCallback<T> {
    abstract fun onSuccess(result: T?)

    fun onTaskComplete(result: T?) = onSuccess(result)
}
