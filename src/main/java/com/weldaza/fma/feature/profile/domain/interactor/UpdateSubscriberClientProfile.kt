/*
 * Builds a user profile from the editor state, the selected connect profile and the site id, and
 * saves it through LiabilityWaiverService. It then reads the profile back with a ProfileQuery and
 * returns that state. Failures are thrown, not returned. A null state throws
 * IllegalArgumentException. DataNotFoundException is thrown when no connect profile is selected or
 * when the read-back finds nothing.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import app.profile.ProfileState
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.mapper.toUserProfile
import repository.LiabilityWaiverService
import request.ProfileQuery

class UpdateSubscriberClientProfile(
    private val subscriberClientProfileRepository: LiabilityWaiverService,
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val getSubscriberClientProfile: GetSubscriberClientProfile
) : SuspendInvoker<SubscriberClientProfileEditorState, ProfileState> {

    override suspend operator fun invoke(param: SubscriberClientProfileEditorState?): ProfileState {
        param ?: throw IllegalArgumentException()

        // The connect profile supplies the identity user id used in the query below, so nothing is
        // saved without it.
        val connectUserProfile = getSelectedConnectUserProfile.fetchConnectUserProfile() ?: throw DataNotFoundException("A connect profile must be configured before adding a subscriber user")
        val siteId = getSubscriberId.asSuspending()
        val userProfile = param.toUserProfile(connectUserProfile, siteId)
        // The save completes before the query runs, so the returned state comes from a read made
        // after saving.
        subscriberClientProfileRepository.saveSubscriberClientProfile(userProfile)

        val query = ProfileQuery(connectUserProfile.identityUserId, siteId, true)
        // A null read-back reuses the same message as a missing connect profile.
        return getSubscriberClientProfile(query) ?: throw DataNotFoundException("A connect profile must be configured before adding a subscriber user")
    }
}
