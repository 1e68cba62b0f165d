package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.SiteFormCache
import com.weldaza.fma.core.data.remote.ClientSetupRemoteDataSource
import com.weldaza.fma.core.data.remote.exception.RemoteDataNotFoundException
import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity
import repository.SiteConfigService

/**
 * Repository implementation for fetching and caching subscriber profile configuration data.
 *
 * Delegates remote calls to [ClientSetupRemoteDataSource] and stores
 * responses in [SiteFormCache].
 *
 * Flow for each call:
 * 1. Check cache first
 * 2. If cache empty, fetch from remote
 * 3. Save remote response to cache
 * 4. Return the data
 */
class SubscriberProfileConfigurationRepositoryImpl(
    private val remote: ClientSetupRemoteDataSource,
    private val cache: SiteFormCache
) : SiteConfigService {

    /**
     * A null from the cache counts as a miss; any non-null value, even a stale one, is returned
     * without contacting the remote source.
     */
    override suspend fun getSiteConfig(siteId: Int): LiabilityWaiverEntity {
        // Check cache first
        cache.getLiabilityWaiver(siteId)?.let { cached ->
            return cached
        }

        // Cache miss — fetch from remote
        val response = remote.getLiabilityRelease(siteId)
            ?: throw RemoteDataNotFoundException("No liability waiver for site $siteId")
        // Only non-null responses reach the cache, so a site whose lookup threw is fetched again
        // on its next call.
        cache.saveLiabilityWaiver(siteId, response)
        return response
    }

    override suspend fun getSiteTheme(siteId: Int): SubscriberProfileRequiredFieldsEntity {
        cache.getRequiredFields(siteId)?.let { cached ->
            return cached
        }

        val response = remote.getRequiredClientFields(siteId)
            ?: throw RemoteDataNotFoundException("No required client fields for site $siteId")
        cache.saveRequiredFields(siteId, response)
        return response
    }

    override suspend fun getSiteLocations(siteId: Int): List<ReferralType> {
        // An empty list is non-null, so once cached it is returned as a hit and never refetched.
        cache.getReferralTypes(siteId)?.let { cached ->
            return cached
        }

        // A null response throws rather than returning an empty list.
        val response = remote.getClientReferralTypes(siteId)
            ?: throw RemoteDataNotFoundException("No referral types for site $siteId")
        cache.saveReferralTypes(siteId, response)
        return response
    }
}
