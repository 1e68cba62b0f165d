package app.cache

import com.weldaza.fma.core.data.cache.entities.CacheEntry
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Checks whether a cached resource (or set of cached resources) should be refreshed
 */
fun CacheEntry.isOlderThan(
  time: Long = maxAge,
  timeUnit: TimeUnit = maxAgeUnit
) = timeUnit.toMillis(time) < abs(timestamp - System.currentTimeMillis())

/**
 * Each entry is checked against its own max age; an empty collection is never expired.
 */
fun Collection<CacheEntry>.anyExpired() = any {
  it.isOlderThan()
}
