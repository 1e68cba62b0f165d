/*
 * In-memory cache of enrollment schedule lists keyed by class schedule id, held for one site at a
 * time and served for 30 minutes after storing. putSchedules records the site and a timestamp.
 * getCachedSchedules empties the cache when asked about another site, and returns null for missing
 * or expired entries.
 */
package com.weldaza.fma.core.data.cache

import com.mindbodyonline.domain.EnrollmentSchedule
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class EnrollmentScheduleCache {
    data class EnrollmentScheduleCacheItem(
        val schedule: List<EnrollmentSchedule>,
        val timestamp: Long,
    )

    private val cache = HashMap<String, EnrollmentScheduleCacheItem>()
    /**
     * Starts empty, so it matches a site only after the first putSchedules.
     */
    private var currentSiteId: String = ""

    fun clear() {
        cache.clear()
    }

    fun getCachedSchedules(siteId: String, classScheduleId: String): List<EnrollmentSchedule>? {
        // currentSiteId is not changed here, so every read for another site empties the cache
        // again until a put for that site.
        if (siteId != currentSiteId) {
            // Site changed, so just clear the cache.
            clear()
        }

        // Entries are only valid for 30 minutes.
        cache[classScheduleId]?.let {
            // 30 minutes is 1,800,000 ms, so an entry stored at t is returned at t + 1,799,999 but
            // not at t + 1,800,000. Because abs is used, timestamps ahead of the clock also count.
            if (TimeUnit.MINUTES.toMillis(30) > abs(it.timestamp - System.currentTimeMillis())) {
                return it.schedule
            }
        }

        return null
    }

    fun putSchedules(siteId: String, classScheduleId: String, schedule: List<EnrollmentSchedule>) {
        val now = System.currentTimeMillis()
        if (siteId != currentSiteId) {
            // Site changed, so just clear the cache.
            clear()
        }
        currentSiteId = siteId
        // Any earlier entry for this id is replaced with one carrying a fresh timestamp.
        cache.remove(classScheduleId)
        cache.put(classScheduleId, EnrollmentScheduleCacheItem(schedule, now))
    }
}
