/*
 * Resolves the primary user's profile state by sending one ProfileQuery, built from the identity
 * id, the selected location's subscriber id and a reload flag, to GetSubscriberClientProfile. A
 * missing identity or result yields Unavailable.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import app.profile.ProfileState
import request.ProfileQuery
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import repository.DataSource

class GetPrimarySubscriberClientProfile(
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : SuspendInvoker<DataSource, ProfileState> {

    override suspend operator fun invoke(param: DataSource?): ProfileState {
        // Returns early, so the location lookup is skipped when no primary user is known.
        val userId = getPrimaryUserIdentityInfo()?.id
            ?: return ProfileState.Unavailable

        val locationSubscriberId = getSelectedLocationSubscriberId.asSuspending()
        // A null param or any source other than NetworkSource gives false.
        val forceReload = param == DataSource.NetworkSource

        return getSubscriberClientProfile(ProfileQuery(userId, locationSubscriberId, forceReload))
            ?: ProfileState.Unavailable
    }
}
