/*
 * Fetches the selected user's Connect profile. It then subscribes to profile updates keyed by that
 * profile's id and the selected location's site id, and emits the same fetched profile once for
 * each update received.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.ProfileUser
import app.model2.ConnectUserProfile
import app.model2.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.ConnectProfileService
import request.VerificationLinkParams

/**
 * Get new verification link from Connect Profile
 */
class RequestNewVerificationLink(
    private val getSelectedLocation: GetSelectedLocation,
    private val connectUserProfileRepository: ConnectProfileService,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo
) : UseCase<Unit, ConnectUserProfile?> {

    /**
     * This is a cold flow: nothing runs until it is collected, and it completes only when the
     * update stream completes.
     */
    override fun invoke(param: Unit?): Flow<ConnectUserProfile?> = flow {
        val selectedLocation = getSelectedLocation.fetchSelectedLocation()
        // If there is no user id, or the profile lookup returns null, the flow completes without
        // emitting.
        getSelectedUserIdentityInfo()?.id?.let { userId ->
            connectUserProfileRepository.getConnectUserProfileSuspend(userId)?.let { connectUserProfile ->
                connectUserProfileRepository.observeProfileUpdates(
                    VerificationLinkParams(connectUserProfile.id.value, selectedLocation.siteId)
                ).collect {
                    // The update's value is discarded. Each emission is the profile fetched before
                    // subscribing, not refreshed data.
                    emit(connectUserProfile)
                }
            }
        }
    }
}
