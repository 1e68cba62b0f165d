/*
 * Pairs the selected user's identity info with that user's business link. It first looks up the
 * selected identity, then builds a request from the identity id and the optional parameters and
 * passes it to GetUserBusinessLink. Both results are wrapped in a single UserBusinessLinkResult.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.SuspendInvoker
import params.SelectedUserBusinessLinkParams
import params.UserBusinessLinkRequest
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo

class GetSelectedUserBusinessLink(
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val getUserBusinessLink: GetUserBusinessLink,
) : SuspendInvoker<SelectedUserBusinessLinkParams?, UserBusinessLinkResult?> {
    
    override suspend operator fun invoke(param: SelectedUserBusinessLinkParams?): UserBusinessLinkResult? {
        val identityInfo = getSelectedUserIdentityInfo(Unit)
        // With no selected identity there is no id to query, so the link lookup is skipped and the
        // whole result is null.
        if (identityInfo == null) {
            return null
        }
        
        val link = getUserBusinessLink(
            UserBusinessLinkRequest(
                identityUserId = identityInfo.id,
                siteId = param?.siteId,
                isRelatedUser = param?.isRelatedUser == true
            )
        )
        
        // The link may still be null while the identity is present, so callers get the identity
        // even when no link is found.
        return UserBusinessLinkResult(identityInfo, link)
    }
}
