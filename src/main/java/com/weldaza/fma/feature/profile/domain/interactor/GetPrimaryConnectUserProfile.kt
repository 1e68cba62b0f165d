/*
 * Finds the primary user's id and loads that user's connect profile, either as a flow through
 * invoke or as one suspended value through loadPrimaryProfile. Both paths pass the caller's
 * forceRefresh flag on to GetConnectUserProfile.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import app.model2.ConnectUserProfile
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import params.GetConnectUserProfileParam
import params.GetPrimaryConnectUserProfileParam

internal class GetPrimaryConnectUserProfile(
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : UseCase<GetPrimaryConnectUserProfileParam, ConnectUserProfile> {

    override fun invoke(param: GetPrimaryConnectUserProfileParam?): Flow<ConnectUserProfile> = flow {
        // The builder runs only when the flow is collected, so a missing identity or id surfaces
        // as DataNotFoundException at collection time.
        val userId = getPrimaryUserIdentityInfo()?.id ?: throw DataNotFoundException()
        // A null param counts as forceRefresh false.
        emitAll(getConnectUserProfile.invoke(GetConnectUserProfileParam(userId, param?.forceRefresh == true)))
    }

    // Suspending counterpart of invoke that returns the profile directly.
    suspend fun loadPrimaryProfile(
        param: GetPrimaryConnectUserProfileParam
    ): ConnectUserProfile {
        val user = getPrimaryUserIdentityInfo()
        val profile = user?.id?.let {
            getConnectUserProfile.asSuspending(GetConnectUserProfileParam(it, param.forceRefresh))
        }
        // Unlike invoke, a missing user, a missing id or a null profile all end in
        // IllegalStateException here.
        return profile ?: throw IllegalStateException("No User Available")
    }
}
