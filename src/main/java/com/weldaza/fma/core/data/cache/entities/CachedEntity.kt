package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import java.util.concurrent.TimeUnit

/**
 * Base of the Room cache entities: every row keeps the time at which it was stored, and goes stale
 * [cacheDuration] days later.
 */
abstract class CachedEntity(timestamp: Long = System.currentTimeMillis()) : CacheEntry {

    @ColumnInfo(name = "timestamp")
    override var timestamp: Long = timestamp

    override val duration: Long
        get() = System.currentTimeMillis() - timestamp

    /** Days after which the row is stale. */
    open val expiryDays: Long
        get() = DEFAULT_EXPIRY_DAYS

    /** Days after which the row is stale; entities that keep another period override it. */
    open val cacheDuration: Long
        get() = expiryDays

    override val maxAge: Long
        get() = cacheDuration

    override val maxAgeUnit: TimeUnit
        get() = TimeUnit.DAYS

    companion object {
        const val DEFAULT_EXPIRY_DAYS = 1L
    }
}
