/*
 * Turns cached entries into AvailabilityState: no data gives Loading, data failing the age check
 * gives Unavailable, and otherwise Available carries the data; the Flow variants apply the same
 * rule to each emission.
 */
@file:JvmName("BaseDaoKt")

package com.weldaza.fma.core.data.cache

import app.cache.anyExpired
import app.cache.isOlderThan
import com.weldaza.fma.core.data.cache.entities.CacheEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T : CacheEntry> T?.toCachedResult(): AvailabilityState<T> {
    return when {
        this == null -> AvailabilityState.Loading
        this.isOlderThan() -> {
            AvailabilityState.Unavailable
        }
        else -> AvailabilityState.Available(this)
    }
}

fun <T : CacheEntry> Flow<T?>.asCachedResultFlow(): Flow<AvailabilityState<T>> {
    return this.map { it.toCachedResult() }
}

fun <T : CacheEntry> Flow<List<T>>.asCachedResultFlowList(): Flow<AvailabilityState<List<T>>> {
    return this.map {
        when {
            // An empty list is treated like a missing row, as Loading, so an empty query result
            // never reads as Available.
            it.isEmpty() -> AvailabilityState.Loading
            it.anyExpired() -> AvailabilityState.Unavailable
            else -> AvailabilityState.Available(it)
        }
    }
}

/**
 * Nullable form of the list mapping above: null and empty both give Loading.
 */
fun <T : CacheEntry> List<T>?.toCachedResultList(): AvailabilityState<List<T>> {
    return when {
        (this == null) || this.isEmpty() -> AvailabilityState.Loading
        this.anyExpired() -> AvailabilityState.Unavailable
        else -> AvailabilityState.Available(this)
    }
}
