package com.weldaza.fma.core.data.cache

import app.model2.ConsumerIdentityState
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A mechanism to cache [ConsumerIdentityState]
 */
class SubscriberInfoCache {

    private var cachedInfo: ConsumerIdentityState? = null
    private var cachedAt = 0L
    private var cachedSiteId = ""

    /**
     * Returns the cached subscriber info or null
     */
    fun get(siteId: String): ConsumerIdentityState? {
        // A different site drops the cached info but leaves cachedSiteId unchanged, so only a
        // later put for that site can fill it again.
        if (siteId != cachedSiteId) {
            clear()
        }

        // cached info is only valid for one day
        return cachedInfo.takeIf { (TimeUnit.DAYS.toMillis(1) > abs(cachedAt - System.currentTimeMillis())) }
    }

    /**
     * Caches the supplied subscriber info
     */
    fun put(siteId: String, subscriberInfo: ConsumerIdentityState) {
        // get measures age from this stamp with abs, so a clock set back a day also expires the
        // entry.
        cachedAt = System.currentTimeMillis()
        cachedSiteId = siteId
        cachedInfo = subscriberInfo
    }

    /**
     * Clears all cached data
     */
    fun clear() {
        cachedInfo = null
    }
}
