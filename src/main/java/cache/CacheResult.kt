/*
 * Sealed set of the three states a cache check reports.
 */
package cache

sealed class CacheResult {
    object Valid : CacheResult()

    object Expired : CacheResult()

    object Empty : CacheResult()
}
