/*
 * Serves promos for a group and gym either from a local promo DAO or from the gym API, choosing by
 * the requested DataSource. Network results are mapped to domain promos and, unless caching is
 * skipped, replace the cached set for that group and gym. Cache hits are turned into
 * AvailabilityState and mapped back to domain promos through CachedPromoMapper.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.PromoDao
import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.remote.service.GymApi
import com.weldaza.fma.model.Promo
import mapper.PromoMapper
import mapping.CachedPromoMapper
import repository.DataSource
import repository.PromoService

class PromoRepositoryImpl(
    private val wapService: GymApi,
    private val promoCache: PromoDao
): PromoService {

    override suspend fun getPromos(
        groupId: String,
        gymId: String,
        source: DataSource?
    ): List<Promo> {
        return when (source) {
            is DataSource.CacheFirstSource -> {
                // Cache-first never falls back to the network: any state other than Available
                // throws IllegalStateException.
                when (val result = getPromosFromCache(groupId, gymId)) {
                    is AvailabilityState.Available -> CachedPromoMapper.toPromos(result.result)
                    else -> throw IllegalStateException("Promos not available in cache")
                }
            }

            is DataSource.CachingOptions -> {
                getPromosFromNetwork(groupId, gymId, source.skipCaching)
            }

            is DataSource.NetworkSource -> {
                getPromosFromNetwork(groupId, gymId)
            }

            // No source given: use the cache if it has promos, otherwise load them from the network
            null -> {
                when (val result = getPromosFromCache(groupId, gymId)) {
                    is AvailabilityState.Available -> CachedPromoMapper.toPromos(result.result)
                    else -> getPromosFromNetwork(groupId, gymId)
                }
            }
        }
    }


    private suspend fun getPromosFromCache(
        groupId: String,
        gymId: String
    ): AvailabilityState<List<CachedPromo>> {
        val promos = promoCache.getPromos(groupId, gymId)
        return promos.toCachedResultList()
    }

    private suspend fun getPromosFromNetwork(
        groupId: String,
        gymId: String,
        skipCache: Boolean = false
    ): List<Promo> {
        // gymId must be numeric, so "42" becomes 42, while a non-numeric id throws
        // NumberFormatException before any request is made.
        val siteId = gymId.toInt()
        val result = wapService.getPromos(siteId, groupId)
        // A null promo list returns an empty list without touching the cache, so previously cached
        // promos stay.
        val promos = result.promos
            ?.let(PromoMapper::toDomainList)
            ?: return emptyList()

        return if (skipCache) {
            promos
        } else {
            // Delete runs before insert so promos missing from this response do not linger in the
            // cache for this group and gym.
            promoCache.deletePromos(groupId, gymId)
            promoCache.insertPromos(groupId, gymId, promos)
            promos
        }
    }

}
