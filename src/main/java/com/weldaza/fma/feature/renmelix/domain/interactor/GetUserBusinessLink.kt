/*
 * Fetches a family account link for an identity id and a site. A missing site falls back to the
 * currently selected gym's site. The fetch source depends on whether the request is for a related
 * user.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.NumericId
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import params.UserBusinessLinkRequest
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import repository.DataSource
import repository.FamilyAccountService

class GetUserBusinessLink(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val userBusinessLinkRepository: FamilyAccountService,
) : SuspendInvoker<UserBusinessLinkRequest?, UserBusinessLink?> {
    override suspend operator fun invoke(param: UserBusinessLinkRequest?): UserBusinessLink? {
        // The return inside the elvis exits invoke itself, so a null request yields null without
        // touching either dependency.
        return (param ?: return null).run {
            // A request without an identity id also yields null before any gym lookup or
            // repository call.
            val identityUserId = identityUserId ?: return null
            
            // Fall back to the selected gym's site when the request has none
            val siteId = siteId ?: NumericId.run { getSelectedGymInfo.asSuspending().siteId.fromLong() }
            
            userBusinessLinkRepository.getFamilyAccount(
                identityUserId,
                siteId,
                if (isRelatedUser) DataSource.NetworkSource else DataSource.CachingOptions()
            )
        }
    }
}
