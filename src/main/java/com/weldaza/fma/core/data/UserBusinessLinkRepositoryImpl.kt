/*
 * Reads and confirms the link between an identity user and a business site, choosing between a
 * local DAO cache and the gateway API according to the requested DataSource. getFamilyAccount
 * dispatches on the source. The cache-only path just reads. The network paths go through
 * confirmUserBusinessLink, which sends the link to the gateway and, unless told to skip, stores
 * the mapped result in the cache. With no source, a cache hit is returned and a miss falls through
 * to the network.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.UserBusinessLinkDao
import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.remote.exception.HttpException
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import app.mapper.toFamilyAccount
import app.mapper.unwrapResponse
import app.model2.NumericId
import app.mapper2.toFamilyAccount
import repository.DataSource
import repository.FamilyAccountService

class UserBusinessLinkRepositoryImpl(
    private val businessLinkApi: LegacyGatewayApi,
    private val cachedUserBusinessLinkService: UserBusinessLinkDao
) : FamilyAccountService {


    /**
     * Returns null when the response unwraps to nothing or the call throws HttpException. Other
     * exceptions propagate to the caller.
     */
    private suspend fun confirmUserBusinessLink(
        userId: IdentityUserId,
        siteId: NumericId,
        skipCache: Boolean = false
    ): UserBusinessLink? {

        return try {
            // The early return null happens before the cache write, so an empty response never
            // reaches the DAO.
            val response = businessLinkApi
                .putBusinessLink(
                    userId.value,
                    siteId.value
                )
                .unwrapResponse()?.toFamilyAccount() ?: return null

            // The cache is written before the value is returned, so a later CacheFirstSource read
            // for the same user and site can find it.
            if (!skipCache) cachedUserBusinessLinkService.insertUserBusinessLink(
                response
            )
            response
        } catch (hte: HttpException) {
            null
        }
    }

    /**
     * Looks up by the raw user id and the site id as a Long, and wraps the DAO result in an
     * AvailabilityState via toCachedResult.
     */
    private suspend fun getUserBusinessLinkFromCache(
        userId: IdentityUserId,
        siteId: NumericId
    ): AvailabilityState<UserBusinessLinkEntity> {
        return cachedUserBusinessLinkService.getUserBusinessLink(
            userId.value,
            siteId.toLong()
        ).toCachedResult()
    }

    override suspend fun getFamilyAccount(
        userId: IdentityUserId,
        siteId: NumericId,
        source: DataSource
    ): UserBusinessLink? {
        return when (source) {
            // Cache only: a miss or any non-Available state yields null and never triggers a
            // network call.
            DataSource.CacheFirstSource -> {
                when (val r = getUserBusinessLinkFromCache(userId, siteId)) {
                    is AvailabilityState.Available -> {
                        r.result.toFamilyAccount()
                    }

                    else -> null
                }
            }

            is DataSource.NetworkSource -> confirmUserBusinessLink(userId, siteId)
            is DataSource.CachingOptions -> confirmUserBusinessLink(
                userId,
                siteId,
                source.skipCaching
            )

            // No source given: try the cache, then fall back to the network.
            null -> {
                when (val r = getUserBusinessLinkFromCache(userId, siteId)) {
                    is AvailabilityState.Available -> {
                        r.result.toFamilyAccount()
                    }

                    else -> confirmUserBusinessLink(userId, siteId)
                }
            }
        }
    }

}
