package com.weldaza.fma.core.data

import app.mapper2.toSubscriberInfo
import app.model2.ConsumerIdentityState
import com.weldaza.fma.core.data.cache.SubscriberInfoCache
import com.weldaza.fma.core.data.remote.service.SubscriberInfoApi
import repository.DataSource
import repository.SubscriberInfoService

/**
 * Repository implementation for consumer identity data with type-safe DataSource pattern matching.
 */
internal class SubscriberInfoRepositoryImpl(
    private val subscriberGatewayService: SubscriberInfoApi,
    private val subscriberInfoCache: SubscriberInfoCache
) : SubscriberInfoService {

    private fun getCachedSubscriberInfo(siteId: String): ConsumerIdentityState? {
        return subscriberInfoCache.get(siteId = siteId)
    }

    private suspend fun getSubscriberInfoFromNetwork(
        siteId: String, skipCache: Boolean = false
    ): ConsumerIdentityState {
        // Errors from the API propagate to the caller, and nothing is cached in that case.
        val subscriberInfoResult = subscriberGatewayService.getSubscriberInfo(siteId = siteId)
        val domainModel = subscriberInfoResult.toSubscriberInfo()
        if (!skipCache) {
            // This replaces any entry already held for this siteId.
            subscriberInfoCache.put(siteId = siteId, subscriberInfo = domainModel)
        }
        return domainModel
    }

    /**
     * Retrieves consumer identity information with type-safe data source handling.
     * @param siteId The site ID to fetch consumer identity for
     * @param source The data source configuration using DataSource (DataSource?)
     * @return ConsumerIdentityState or null
     */
    override suspend fun getSubscriberInfo(
        siteId: String, source: DataSource?
    ): ConsumerIdentityState? {
        return when (source) {
            is DataSource.CacheFirstSource -> {
                // Cache only: a miss returns null without a network call.
                getCachedSubscriberInfo(siteId = siteId)
            }
            is DataSource.NetworkSource -> {
                getSubscriberInfoFromNetwork(siteId = siteId)
            }
            is DataSource.CachingOptions -> {
                getSubscriberInfoFromNetwork(
                    siteId = siteId, skipCache = source.skipCaching
                )
            }
            // Falls back to the network only when the cache returns null. Because skipCache
            // defaults to false, that network result is then cached.
            null -> {
                getCachedSubscriberInfo(siteId = siteId)
                    ?: getSubscriberInfoFromNetwork(siteId = siteId)
            }
        }
    }
}
