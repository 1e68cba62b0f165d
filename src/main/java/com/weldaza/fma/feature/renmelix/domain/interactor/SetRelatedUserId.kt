/*
 * Stores the related user from the given params as the current related user identity.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.Mapper
import params.RelatedUserIdentityParams
import repository.UserIdentityService

class SetRelatedUserId(
    private val relatedUserIdentityInfoRepository: UserIdentityService
) : Mapper<RelatedUserIdentityParams?, Unit> {
    /**
     * A null params object or a missing related user passes null on to the repository.
     */
    override operator fun invoke(param: RelatedUserIdentityParams?) = relatedUserIdentityInfoRepository.setUserIdentityInfo(param?.relatedUser)
}
