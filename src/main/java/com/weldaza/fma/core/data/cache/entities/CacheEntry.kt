package com.weldaza.fma.core.data.cache.entities

import java.util.concurrent.TimeUnit

/**
 * A cached row that knows how long ago it was stored, so readers can tell whether it is stale.
 */
interface CacheEntry {

    /** Milliseconds elapsed since the entry was stored. */
    val duration: Long

    /** Time (epoch milliseconds) at which the entry was stored. */
    val timestamp: Long
        get() = System.currentTimeMillis() - duration

    /** Age after which the entry is considered stale, in [maxAgeUnit]. */
    val maxAge: Long
        get() = DEFAULT_MAX_AGE_HOURS

    val maxAgeUnit: TimeUnit
        get() = TimeUnit.HOURS

    companion object {
        const val DEFAULT_MAX_AGE_HOURS = 24L
    }
}
