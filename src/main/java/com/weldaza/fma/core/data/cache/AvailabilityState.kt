/*
 * Models a value that is still loading, has arrived as a result, or cannot be obtained.
 */
package com.weldaza.fma.core.data.cache

sealed class AvailabilityState<out T> {
    object Loading : AvailabilityState<Nothing>()
    data class Available<T>(val result: T) : AvailabilityState<T>()
    object Unavailable : AvailabilityState<Nothing>()
}
