/*
 * Finds the primary user, then the selected location's subscriber id, and uses both to request
 * that user's business link. It returns the user and the link together.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import app.model2.SuspendInvoker
import params.UserBusinessLinkRequest

/**
 * Gets the primary user together with their business link, or null when there is no primary user.
 */
class GetPrimaryUserBusinessLink(
    private val getUserBusinessLink: GetUserBusinessLink,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : SuspendInvoker<Unit, UserBusinessLinkResult?> {
    override suspend fun invoke(param: Unit?): UserBusinessLinkResult? {
        // Returning here means neither the subscriber id lookup nor the link request runs when
        // there is no primary user.
        val primaryUser = getPrimaryUserIdentityInfo(Unit) ?: return null
        val primaryUserId = primaryUser.id
        // The selected location's subscriber id becomes the site id in the link request.
        val primaryUserSiteId = getSelectedLocationSubscriberId.asSuspending()
        return UserBusinessLinkResult(primaryUser, getUserBusinessLink(UserBusinessLinkRequest(primaryUserId, primaryUserSiteId)))
    }
}
