/*
 * Serves lists of site settings for one site, from a local cache, from the remote API, or from
 * both, as chosen per call by DataSource. The suspend and Flow entry points use the same helpers.
 * The cache readers call a caller-supplied miss handler when there is no usable entry. The network
 * fetcher runs inside withCoalescingProxy, unwraps the response, and writes the result back to the
 * cache unless told to skip it.
 */
package com.weldaza.fma.core.data

import app.mapper3.toCacheEntities
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.SiteSettingsDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.remote.service.SiteSettingsApi
import com.weldaza.fma.core.functional.CoalescenceOwner
import com.weldaza.fma.core.functional.RestApiCaller
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import app.mapper2.CacheItemMapper
import app.mapper2.RestApiResponseMapper
import app.model2.SiteSettingsEntity
import repository.DataSource
import repository.SiteSettingsService

/**
 * Repository implementation for accessing site settings data from local cache
 * or remote network source.
 *
 * Provides functionality to retrieve site settings data using either a
 * cache-first or network-first approach, as selected by the [DataSource].
 */
class SiteSettingsRepositoryImpl(
    internal val networkService: SiteSettingsApi,
    private val cacheService: SiteSettingsDao,
    private val wrapper: RestApiCaller,
    coalescenceOwner: CoalescenceOwner
) : SiteSettingsService, CoalescenceOwner by coalescenceOwner { //we can delegate the CoalescenceOwner to the interface

    override suspend fun getSiteSettings(siteId: String, source: DataSource?): List<SiteSettingsEntity> {
        return when (source) {
            // CacheFirstSource gives its own closure as the miss handler, instead of the network
            // fetch that the null branch uses.
            DataSource.CacheFirstSource -> getSettingsCache(siteId, SiteSettingsRepositoryImplGetSiteSettingsClosure2())
            is DataSource.CachingOptions -> getSettingsNetwork(siteId, source.skipCaching)
            DataSource.NetworkSource -> {
                // The site's cached rows are deleted before the recursive call, so the null-source
                // path cannot return old entries and goes on to the network. The recursion ends
                // there because the null branch never calls getSiteSettings again.
                cacheService.deleteSettings(siteId)
                getSiteSettings(siteId = siteId, null) // source is null
            }
            null -> {
                // No source given: read the cache and fetch from the network on a miss
                getSettingsCache(siteId) { getSettingsNetwork(siteId) }
            }
        }
    }

    override fun getSiteSettingsFlow(siteId: String, source: DataSource?): Flow<List<SiteSettingsEntity>> {
        return when (source) {
            DataSource.CacheFirstSource -> {
                getSettingsCacheFlow(siteId, SiteSettingsRepositoryImplGetSiteSettingsFlowClosure())
            }
            is DataSource.CachingOptions -> {
                // Nothing is fetched until the flow is collected, and then it emits exactly one
                // list.
                flow {
                    val settings = getSettingsNetwork(siteId, source.skipCaching)
                    emit(settings)
                }
            }
            DataSource.NetworkSource -> {
                flow {
                    // The delete sits inside the flow builder, so it runs again on each
                    // collection, not when the flow is created.
                    cacheService.deleteSettings(siteId)
                    emitAll(getSiteSettingsFlow(siteId))
                }
            }
            null -> {
                getSettingsCacheFlow(siteId) {
                    getSettingsNetwork(siteId)
                }
            }
        }
    }

    private suspend fun getSettingsCache(
        siteId: String,
        onCacheMiss: suspend () -> List<SiteSettingsEntity>
    ): List<SiteSettingsEntity> {
        // Loading and Unavailable both call onCacheMiss. Only Unavailable clears the stored rows
        // first.
        return when (val cacheState = cacheService.allSettings(siteId).toCachedResultList()) {
            AvailabilityState.Loading -> onCacheMiss()
            is AvailabilityState.Available -> CacheItemMapper.toDomainItems(cacheState.result)
            AvailabilityState.Unavailable -> {// clear cache and re-fetch
                cacheService.deleteSettings(siteId)
                onCacheMiss()
            }
        }
    }

    private fun getSettingsCacheFlow(
        siteId: String,
        onCacheMiss: suspend () -> List<SiteSettingsEntity>,
    ): Flow<List<SiteSettingsEntity>> {
        // mapLatest cancels a miss handler that is still running when a newer cache emission
        // arrives. distinctUntilChanged then drops a list equal to the one just emitted.
        return cacheService.allSettingsFlow(siteId)
            .asCachedResultFlowList()
            .mapLatest(SiteSettingsRepositoryImplGetSettingsCacheFlowClosure(onCacheMiss))
            .distinctUntilChanged()
    }

    private suspend fun getSettingsNetwork(
        siteId: String,
        skipCache: Boolean = false
    ): List<SiteSettingsEntity> {
        // Class objects are erased, so List::class.java can only be cast unchecked to the
        // List<SiteSettingsEntity> type.
        @Suppress("UNCHECKED_CAST")
        return withCoalescingProxy(
            siteId,
            List::class.java as Class<List<SiteSettingsEntity>>,
            "getSettingsNetwork",
            null
        ) { _ ->
            val response = wrapper.execute(SiteSettingsRepositoryImplGetSettingsNetworkClosure2x1(this, siteId))
            val entities = RestApiResponseMapper.unwrap(
                response,
                SiteSettingsRepositoryImplGetSettingsNetworkClosure2x2x1(siteId)
            )
            // With skipCache true the fresh entities are returned but never stored. The default is
            // false, so the null and NetworkSource paths do fill the cache.
            if (!skipCache) cacheService.storeSettings(siteId, entities.toCacheEntities())
            entities
        }
    }


}
