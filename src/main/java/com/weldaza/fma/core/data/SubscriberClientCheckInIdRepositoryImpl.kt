/*
 * Resolves a client's check-in ID at a site, either with a remote fetch or from the assignable-ID
 * cache. The public lookup branches on the requested source. A network fetch writes a matching
 * result back to the cache unless told to skip, and any failure during it is logged and turned
 * into null. Cached entries are read as an availability state, and only an Available entry yields
 * an ID.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.ClientAssignableIdDao
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId
import logging.Logger
import app.mapper2.toCheckInId
import app.model2.NumericId
import repository.CheckInService
import repository.DataSource
import params.ClientParams

/**
 * Repository that resolves a subscriber client's check-in (assignable) ID at a site.
 *
 * The lookup uses the chosen [DataSource]: a pure network fetch, a network call with an
 * explicit skip-cache flag, or a cache-only lookup. When no source is given, the cached assignable ID is
 * consulted first and the network is used when no cached value is available.
 */
class SubscriberClientCheckInIdRepositoryImpl(
    private val clientsService: ClientRemoteDataSource,
    private val cache: ClientAssignableIdDao
) : CheckInService {

    override suspend fun getSubscriberClientCheckInId(
        clientId: SubscriberClientId,
        siteId: NumericId,
        source: DataSource?
    ): SubscriberClientCheckInId? {
        return when (source) {
            DataSource.NetworkSource -> getCheckInIdNetwork(clientId, siteId, false)
            is DataSource.CachingOptions -> getCheckInIdNetwork(clientId, siteId, source.skipCaching)
            // In cache-only mode, both Loading and Unavailable give null without any network call.
            DataSource.CacheFirstSource -> {
                val cacheState = getClientProfileCache(clientId, siteId)
                if (cacheState is AvailabilityState.Available) cacheState.result.toCheckInId() else null
            }
            // With no source given, Loading is handled like Unavailable, so a cache that is still
            // loading leads to a network fetch instead of a wait.
            null -> {
                when (val cacheState = getClientProfileCache(clientId, siteId)) {
                    is AvailabilityState.Available -> cacheState.result.toCheckInId()
                    is AvailabilityState.Loading,
                    is AvailabilityState.Unavailable -> getCheckInIdNetwork(clientId, siteId, false)
                }
            }
        }
    }

    private suspend fun getCheckInIdNetwork(
        clientId: SubscriberClientId,
        siteId: NumericId,
        skipCache: Boolean
    ): SubscriberClientCheckInId? {
        return try {
            val result = clientsService.fetchClient(
                ClientParams(siteId.longValue, true, false, clientId = clientId.value)
            )

            // The fetched record is accepted only when its uniqueId equals the requested clientId;
            // a null result or a different client returns null and writes nothing to the cache.
            if (result?.uniqueId == clientId) {
                // A matching record whose id is null also yields null, and no cache insert
                // happens.
                result.id?.let(::SubscriberClientCheckInId)?.also { subscriberId ->
                    if (!skipCache) {
                        cache.insertClientAssignableId(
                            siteId = siteId.value,
                            clientId = clientId.value,
                            checkInId = subscriberId,
                        )
                    }
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            // Because Throwable is caught around both the fetch and the cache insert, any failure
            // in either comes back as null, the same value as "not found".
            Logger.error(e, "getCheckInIdNetwork() failed ")
            null
        }
    }

    private suspend fun getClientProfileCache(
        clientId: SubscriberClientId,
        siteId: NumericId
    ): AvailabilityState<CachedSubscriberClientCheckInId> {
        // How toCachedResult maps the DAO row to Loading, Available or Unavailable decides whether
        // the no-source path falls back to the network.
        return cache.getClientAssignableId(siteId.value, clientId.value).toCachedResult()
    }
}
