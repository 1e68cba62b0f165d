/*
 * Resolves a connect user profile from a local DAO cache, from a remote profile service, or from
 * both, as chosen by a DataSource. Both the suspend and the Flow entry points reach the network
 * through getUserFromNetworkSuspend, which runs the HTTP call inside withCoalescingProxy keyed by
 * the identity user id and writes the result back to the DAO unless told to skip. Cache reads are
 * mapped to AvailabilityState. An Unavailable state triggers deleteUsers before any fallback. The
 * class also builds sign-in and sign-up URIs and offers a flow that detaches a user from a remote
 * site.
 */
package com.weldaza.fma.core.data

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.asCachedResultFlow
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as UserProfile
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import com.weldaza.fma.core.data.remote.service.UserProfileService
import com.weldaza.fma.core.functional.CoalescenceOwner
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.mapper.toHttpException
import app.mapper.toUserProfile
import mapping.toPublicUserProfile
import app.model2.ConnectUserProfile
import repository.ConnectProfileService
import repository.DataSource
import request.VerificationLinkParams

/**
 * The CoalescenceOwner members are forwarded to the injected coalescenceOwner, so this class does
 * not keep its own coalescing state.
 */
@StabilityInferred(parameters = 0)
class ConnectUserProfileRepositoryImpl(
    private val remoteUserService: UserSiteRemoteDataSource,
    private val connectUserProfileService: UserProfileService,
    private val connectUserProfileCache: UserDao,
    private val environmentManager: EndpointProvider,
    private val coalescenceOwner: CoalescenceOwner,
) : ConnectProfileService, CoalescenceOwner by coalescenceOwner {

    companion object {}

    /**
     * Without a source:
     * 1. Get Profile from DB
     * 2. If not exists, get from endpoint and add to the cache
     * 3. If exist return the profile
     */
    override suspend fun getConnectUserProfileSuspend(
        identityUserId: IdentityUserId,
        source: DataSource?
    ): ConnectUserProfile? {
        return when (source) {
            DataSource.NetworkSource ->
                getUserFromNetworkSuspend(identityUserId, false)

            is DataSource.CachingOptions ->
                getUserFromNetworkSuspend(identityUserId, source.skipCaching)

            // This branch never reaches the network. Loading and Unavailable both return null, and
            // Unavailable also calls deleteUsers on the DAO first.
            DataSource.CacheFirstSource ->
                getUserFromCacheSuspend(identityUserId).let { profile ->
                    when (profile) {
                        is AvailabilityState.Available -> profile.result.toPublicUserProfile()
                        AvailabilityState.Loading -> null
                        AvailabilityState.Unavailable -> {
                            connectUserProfileCache.deleteUsers()
                            null
                        }
                    }
                }

            null -> getUserFromCacheSuspend(identityUserId).let { profile ->
                when (profile) {
                    is AvailabilityState.Available -> profile.result.toPublicUserProfile()
                    // A Loading state from a one-shot read counts as a miss. The network fetch
                    // passes false, so the fetched user is also inserted into the cache.
                    AvailabilityState.Loading -> getUserFromNetworkSuspend(identityUserId, false)
                    AvailabilityState.Unavailable -> {
                        connectUserProfileCache.deleteUsers()
                        getUserFromNetworkSuspend(identityUserId, false)
                    }
                }
            }
        }
    }

    /**
     * This is a one-shot read, so it reflects the DAO contents only at the moment of the call.
     */
    private suspend fun getUserFromCacheSuspend(
        identityUserId: IdentityUserId
    ): AvailabilityState<UserProfile> =
        connectUserProfileCache.getUserByIdentityId(identityUserId.value).toCachedResult()

    /**
     * Each value the DAO's observe flow emits is mapped to an AvailabilityState, so the result
     * follows later changes to that user's row.
     */
    private fun getUserFromCache(
        identityUserId: IdentityUserId
    ): Flow<AvailabilityState<UserProfile>> =
        connectUserProfileCache.observeUserByIdentityId(identityUserId.value).asCachedResultFlow()

    internal fun getUserFromNetwork(
        identityUserId: IdentityUserId,
        skipUpdatingCache: Boolean = false
    ): Flow<ConnectUserProfile> = flow {
        // The flow is cold, so every collection starts its own call to getUserFromNetworkSuspend.
        emit(getUserFromNetworkSuspend(identityUserId, skipUpdatingCache))
    }

    // Concurrent requests are coalesced into a single network call
    private suspend fun getUserFromNetworkSuspend(
        identityUserId: IdentityUserId,
        skipUpdatingCache: Boolean = false
    ): ConnectUserProfile = withCoalescingProxy(identityUserId, ConnectUserProfile::class.java, "Untagged", null) {
        // The lambda runs under the coalescing proxy, keyed by identityUserId and the
        // ConnectUserProfile class.
        val userProfileResponse = connectUserProfileService.getUserProfile(
            identityUserId.value
        )
        if (!userProfileResponse.isSuccessful) {
            // A non-successful response becomes an exception built from the error body and the
            // HTTP status code, so nothing is cached.
            throw userProfileResponse.errorBody().toHttpException(userProfileResponse.code())
        }
        // A successful response with an empty body throws IllegalStateException through error().
        val user = userProfileResponse.body()?.toUserProfile(identityUserId)
            ?: error("No user was available")

        // Cache the user
        if (!skipUpdatingCache) {
            // Only CachingOptions with skipCaching set to true reaches this point with the flag
            // set and skips the insert.
            connectUserProfileCache.insertUser(user)
        }

        user
    }

    override fun getConnectUserProfile(
        identityUserId: IdentityUserId,
        source: DataSource
    ): Flow<ConnectUserProfile> {
        return when (source) {
            DataSource.NetworkSource ->
                getUserFromNetwork(identityUserId, false)

            is DataSource.CachingOptions ->
                getUserFromNetwork(identityUserId, source.skipCaching)

            // mapNotNull drops the Loading and Unavailable states. The flow emits only while the
            // cache holds the profile, and it never fetches or deletes.
            DataSource.CacheFirstSource ->
                getUserFromCache(identityUserId).mapNotNull { profile ->
                    when (profile) {
                        is AvailabilityState.Available -> profile.result.toPublicUserProfile()
                        AvailabilityState.Loading -> null
                        AvailabilityState.Unavailable -> null
                    }
                }

            // flatMapLatest cancels the previous inner flow whenever the cache emits again. For
            // example, after Loading starts a fetch, a later Available emission replaces that
            // fetch with flowOf of the cached profile.
            null -> getUserFromCache(identityUserId).flatMapLatest { profile ->
                when (profile) {
                    is AvailabilityState.Available -> flowOf(profile.result.toPublicUserProfile())
                    AvailabilityState.Loading -> getUserFromNetwork(identityUserId, false)
                    AvailabilityState.Unavailable -> {
                        // deleteUsers runs inside the suspend transform, so it finishes before the
                        // network flow is returned and collected.
                        connectUserProfileCache.deleteUsers()
                        getUserFromNetwork(identityUserId, false)
                    }
                }
            }
        }
    }

    /**
     * Clears the profiles saved in [connectUserProfileCache].
     */
    override suspend fun clearConnectUserProfile() {
        connectUserProfileCache.deleteUsers()
    }

    /**
     * The sign-in URI is a fixed address and does not depend on environmentManager.
     */
    override fun getSignInUri(): Uri =
        Uri.parse("https://account.example/")

    /**
     * appendPath adds "forgotpassword" as an encoded path segment after the auth endpoint's
     * existing path. For example, a path of /auth becomes /auth/forgotpassword.
     */
    override fun getSignUpUri(): Uri =
        Uri
            .parse(environmentManager.endpoint.auth)
            .buildUpon()
            .appendPath("forgotpassword")
            .build()

    /**
     * The flow is cold, so each collection calls detachUser again. If detachUser throws, no Unit
     * is emitted.
     */
    override fun observeProfileUpdates(params: VerificationLinkParams): Flow<Unit> = flow {
        remoteUserService.detachUser(params.userId, params.siteId)
        emit(Unit)
    }
}
