/*
 * Loads a Connect user profile either once through asSuspending or as a Flow through invoke. Both
 * paths choose the network source when isForceRefresh is set and caching options otherwise. Each
 * path then reads the gym settings and blanks the profile image URL unless showUserPhoto is on and
 * the URL is non-empty.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import app.model2.ConnectUserProfile
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import params.GetConnectUserProfileParam
import repository.ConnectProfileService
import repository.DataSource

class GetConnectUserProfile(
    private val getGymSettings: GetGymSettings,
    private val connectUserProfileRepository: ConnectProfileService,
) : UseCase<GetConnectUserProfileParam?, ConnectUserProfile> {

    /**
     * One-shot variant. A null profile from the repository ends in IllegalStateException with "No
     * User Available".
     */
    suspend fun asSuspending(param: GetConnectUserProfileParam): ConnectUserProfile {
        return connectUserProfileRepository.getConnectUserProfileSuspend(
            identityUserId = param.identityUserId,
            source = if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        )
            ?.let { userProfile ->
                val settings = getGymSettings.asSuspending()
                // copy keeps every other field and rewrites only profileImageUrl; for example,
                // showUserPhoto false with a set URL gives an empty string.
                userProfile.copy(
                    profileImageUrl = if (
                        settings.showUserPhoto && userProfile.profileImageUrl.isNotEmpty()
                    ) {
                        userProfile.profileImageUrl
                    } else {
                        ""
                    }
                )
            } ?: error("No User Available")
    }

    override fun invoke(param: GetConnectUserProfileParam?): Flow<ConnectUserProfile> {
        if (param == null) {
            // A null param throws here at call time, before any Flow is built, unlike
            // asSuspending, which cannot receive null.
            throw DataNotFoundException("Missing param")
        }
        return connectUserProfileRepository
            .getConnectUserProfile(
                param.identityUserId,
                if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
            )
            .map { userProfile ->
                val settings = getGymSettings.asSuspending()
                userProfile.copy(
                    profileImageUrl = if (
                        settings.showUserPhoto && userProfile.profileImageUrl.isNotEmpty()
                    ) {
                        userProfile.profileImageUrl
                    } else {
                        ""
                    }
                )
            }
    }
}
