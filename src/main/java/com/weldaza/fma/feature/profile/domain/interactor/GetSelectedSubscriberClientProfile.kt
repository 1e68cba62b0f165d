/*
 * Looks up the client profile for the currently selected identity user and location subscriber,
 * and reports it as a ProfileState. If no user id is selected, no lookup happens, and a null
 * lookup result also becomes Unavailable.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import app.profile.ProfileState
import repository.DataSource
import request.ProfileQuery

class GetSelectedSubscriberClientProfile(
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : SuspendInvoker<DataSource, ProfileState> {
    override suspend operator fun invoke(source: DataSource?): ProfileState {
        val selectedIdentityUserId = getSelectedIdentityUserId() ?: return ProfileState.Unavailable
        val selectedLocationSubscriberId = getSelectedLocationSubscriberId.asSuspending()
        // Only a NetworkSource argument forces a refresh; a null source or any other source asks
        // for a non-forced lookup.
        return getSubscriberClientProfile(
            ProfileQuery(
                identityUserId = selectedIdentityUserId,
                siteId = selectedLocationSubscriberId,
                isForceRefresh = source == DataSource.NetworkSource
            )
        ) ?: ProfileState.Unavailable
    }
}
