/*
 * Reads the stored related user's identity id from the identity repository and offers it both as
 * the wrapped id and as its raw value.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.Mapper
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import repository.UserIdentityService

class GetRelatedUserId(
    private val relatedUserIdentityInfoRepository: UserIdentityService
) : Mapper<Unit, IdentityUserId?> {
    /**
     * Goes through invoke and unwraps the id, so it is null whenever no related identity is
     * stored.
     */
    val userId get() = this()?.value

    override fun invoke(param: Unit?): IdentityUserId? = relatedUserIdentityInfoRepository.getUserIdentityInfo()?.id
}
