package com.weldaza.fma.core.data

import app.mapper.UserProfileMapper
import app.mapper.toException
import app.mapper.toHttpException
import app.mapper.unwrapResponse
import app.mapper3.toSubscriberClientProfile
import app.mapper3.toUserProfile
import app.model2.NumericId
import app.model2.SubscriberClientProfile
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.presentation.PendingLiabilityWaiverSignature
import remote.ConfigStore
import api.LocationService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.DataSource
import repository.LiabilityWaiverService

/**
 * Repository implementation that provides consumer user profile data with caching support.
 * Implements a two-tier architecture with cache and network sources.
 */
internal class SubscriberClientProfileRepositoryImpl(
    private val connectUserService: ConfigStore,
    private val cache: SubscriberUserProfileDao,
    private val mbLocationService: LocationService
) : LiabilityWaiverService {

    /**
     * Retrieves consumer user profile from the local cache.
     *
     * @param identityUserId The user ID to fetch profile for
     * @param siteId The site ID for the user's consumer relationship
     * @return Cached profile result with availability state
     */
    private suspend fun getSubscriberClientProfileCache(
        identityUserId: IdentityUserId,
        siteId: NumericId
    ): AvailabilityState<CachedSubscriberUserProfile> {
        val result = cache.findProfile(identityUserId.value, siteId.value)
        return result.toCachedResult()
    }

    /**
     * Fetches consumer user profile from the network API and optionally caches the result.
     *
     * @param identityUserId The user ID to fetch profile for
     * @param siteId The site ID for the user's consumer relationship
     * @param skipCache Whether to skip caching the fetched data
     * @return The consumer user profile from network, or null if fetch failed
     */
    private suspend fun getSubscriberClientProfileNetwork(
        identityUserId: IdentityUserId,
        siteId: NumericId,
        skipCache: Boolean
    ): SubscriberClientProfile? {
        val response = connectUserService.getUserProfile(
            siteId = siteId.value,
            clientId = siteId.value,
            userId = identityUserId.value
        )
        // A missing or unsuccessful body ends here with null. The cache is left as it was, so an
        // older entry stays readable.
        val userProfile = response.unwrapResponse() ?: return null

        // A profile the mapper cannot convert also yields null and is never written to the cache.
        val domainModel = UserProfileMapper.toSiteUser(
            userProfile = userProfile,
            identityUserId = identityUserId,
            siteId = siteId
        ) ?: return null

        // Cache the result if caching is enabled
        if (!skipCache) {
            // Only a fully mapped profile is stored. With skipCache true the cache is not touched,
            // so a later cache read may still return an older profile.
            cache.insert(domainModel)
        }
        return domainModel
    }

    /**
     * Submits liability waiver signature to the backend.
     *
     * Uses the location service to upload the signed waiver file.
     * Converts the Volley listener pattern to Kotlin coroutines for suspendable execution.
     *
     * @param subscriberClientId The client ID to associate the waiver signature with
     * @param pendingLiabilityWaiverSignature The file and site ID for the waiver signature
     * @throws Exception on failure
     */
    override suspend fun submitLiabilityWaiver(
        subscriberClientId: SubscriberClientId,
        pendingLiabilityWaiverSignature: PendingLiabilityWaiverSignature
    ) {
        // Suspends until one listener resumes the continuation. Each listener must resume it at
        // most once, because a second resume throws IllegalStateException. If the coroutine is
        // cancelled first, a later resume is ignored.
        suspendCancellableCoroutine<Unit> { continuation ->
            mbLocationService.submitLiabilityWaiver(
                file = pendingLiabilityWaiverSignature.file,
                siteId = pendingLiabilityWaiverSignature.siteId.toInt(),
                clientId = subscriberClientId.value,
                listener = VoidResponseListener(continuation),
                errorListener = ErrorResponseListener(continuation)
            )
        }
    }

    /**
     * Retrieves consumer user profile with flexible data source strategy and caching control.
     *
     * @param identityUserId The user ID to fetch profile for
     * @param siteId The site ID for the user's consumer relationship
     * @param source The data source strategy (DataSource?)
     * @return The consumer user profile, or null if not found
     */
    override suspend fun getSubscriberClientProfile(
        identityUserId: IdentityUserId, siteId: NumericId, source: DataSource
    ): SubscriberClientProfile? {
        return when (source) {
            // Reads the cache only. A miss, or any state other than Available, yields null and no
            // network request is made.
            DataSource.CacheFirstSource -> {
                // Get cached data only
                val cachedResult = getSubscriberClientProfileCache(identityUserId, siteId)
                (cachedResult as? AvailabilityState.Available)?.result?.toSubscriberClientProfile()
            }

            // A failed fetch returns null here even when the cache holds a profile. A successful
            // fetch overwrites the cached entry.
            DataSource.NetworkSource -> {
                // Always fetch fresh data from network with caching
                getSubscriberClientProfileNetwork(
                    identityUserId, siteId, skipCache = false
                )
            }

            is DataSource.CachingOptions -> {
                // Fetch from network with custom caching behavior
                getSubscriberClientProfileNetwork(
                    identityUserId, siteId, skipCache = source.skipCaching
                )
            }

            // Any cache state other than Available triggers the network fetch, not just an empty
            // cache. The fetched result is then cached.
            null -> {
                // Fetch from cache with network fallback on cache miss
                val cachedResult = getSubscriberClientProfileCache(identityUserId, siteId)
                // Return cached data if available, otherwise fetch from network
                if (cachedResult is AvailabilityState.Available) {
                    cachedResult.result.toSubscriberClientProfile()
                } else {
                    getSubscriberClientProfileNetwork(
                        identityUserId, siteId, skipCache = false
                    )
                }
            }
        }
    }

    /**
     * Saves consumer user profile to the server via Connect API and stores it in the cache on success.
     *
     * @param subscriberClientProfile The consumer user profile to save
     * @throws Exception if the API request fails
     */
    override suspend fun saveSubscriberClientProfile(subscriberClientProfile: SubscriberClientProfile) {
        val userProfile = subscriberClientProfile.toUserProfile()
        val response = connectUserService.updateUserProfile(
            userProfile = userProfile,
            siteId = subscriberClientProfile.siteId.value,
            clientId = subscriberClientProfile.siteId.value,
            userId = subscriberClientProfile.identityUserId.value,
        )
        // The cache is written only after the server accepts the update. It stores the caller's
        // profile as sent rather than a copy returned by the server.
        if (response.isSuccessful) {
            this.cache.insert(subscriberClientProfile)
        } else {
            // On failure the cache is untouched, and the status code travels with the thrown
            // exception.
            val error = response.errorBody()
            throw error.toHttpException(response.code())
        }
    }

    private class VoidResponseListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.Listener<Void> {

        /**
         * A Void response carries no payload, so success is signalled by resuming with Unit.
         */
        override fun onResponse(p0: Void?) {
            continuation.resume(Unit)
        }
    }

    private class ErrorResponseListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError) {
            // The caller receives the converted exception rather than the raw VolleyError.
            continuation.resumeWithException(error.toException())
        }
    }
}
