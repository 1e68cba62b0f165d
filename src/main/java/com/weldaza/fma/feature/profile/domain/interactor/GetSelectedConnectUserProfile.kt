/*
 * Gives access to the selected user's connect profile through a one-shot suspending fetch, a cache
 * read, or a flow that follows the selected identity. Both fetch paths pass the identity's id to
 * GetConnectUserProfile and ask for an API refresh only when the DataSource is NetworkSource.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.ConnectUserProfile
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import params.GetConnectUserProfileParam
import repository.ConnectProfileCache
import repository.DataSource

class GetSelectedConnectUserProfile(
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val selectedUserConnectProfileRepository: ConnectProfileCache
) : UseCase<DataSource, ConnectUserProfile?> {

    suspend fun fetchConnectUserProfile(param: DataSource? = null): ConnectUserProfile? {
        // Returns null without calling GetConnectUserProfile when no identity is selected. A null
        // param never forces a refresh.
        return getSelectedUserIdentityInfo()?.id?.let { userId ->
            val forceApiRefresh = param == DataSource.NetworkSource
            getConnectUserProfile.asSuspending(GetConnectUserProfileParam(userId, forceApiRefresh))
        }
    }

    fun cachedConnectUserProfile(): ConnectUserProfile? {
        return selectedUserConnectProfileRepository.getConnectUserProfile()
    }

    override fun invoke(param: DataSource?): Flow<ConnectUserProfile?> {
        // flatMapLatest drops the previous identity's profile flow when the selection changes, and
        // a null identity emits a single null.
        return getSelectedUserIdentityInfo.asFlow().flatMapLatest { profileUser ->
            profileUser
                ?.let { getConnectUserProfile(GetConnectUserProfileParam(it.id, param == DataSource.NetworkSource)) }
                ?: flowOf(null)
        }
    }
}
