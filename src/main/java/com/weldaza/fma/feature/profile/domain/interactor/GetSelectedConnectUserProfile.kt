package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.ConnectUserProfile
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import params.GetConnectUserProfileParam
import repository.ConnectProfileCache
import repository.DataSource as ConnectUserProfileSource

class GetSelectedConnectUserProfile(
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val selectedUserConnectProfileRepository: ConnectProfileCache
) : UseCase<ConnectUserProfileSource, ConnectUserProfile?> {

    suspend fun fetchConnectUserProfile(param: ConnectUserProfileSource? = null): ConnectUserProfile? {
        return getSelectedUserIdentityInfo()?.id?.let { userId ->
            val forceApiRefresh = param == ConnectUserProfileSource.NetworkSource
            getConnectUserProfile.asSuspending(GetConnectUserProfileParam(userId, forceApiRefresh))
        }
    }

    fun cachedConnectUserProfile(): ConnectUserProfile? {
        return selectedUserConnectProfileRepository.getConnectUserProfile()
    }

    override fun invoke(param: ConnectUserProfileSource?): Flow<ConnectUserProfile?> {
        return getSelectedUserIdentityInfo.asFlow().flatMapLatest { profileUser ->
            profileUser
                ?.let { getConnectUserProfile(GetConnectUserProfileParam(it.id, param == ConnectUserProfileSource.NetworkSource)) }
                ?: flowOf(null)
        }
    }
}
