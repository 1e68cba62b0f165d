package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.Mapper
import com.weldaza.fma.feature.profile.domain.ProfileUser
import repository.UserIdentityService

class ObserveRelatedUserIdentityInfo(
    private val relatedUserIdentityInfoRepository: UserIdentityService
) : Mapper<Unit, ProfileUser.RelatedUser2?> {
    fun observeRelatedUserIdentityInfo() = relatedUserIdentityInfoRepository.observeUserIdentityInfo()

    override fun invoke(param: Unit) = relatedUserIdentityInfoRepository.getUserIdentityInfo()
}
