/*
 * Exposes the repository's related user identity both as a stream of changes and as a one-off read
 * of its current value.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.Mapper
import com.weldaza.fma.feature.profile.domain.ProfileUser
import kotlinx.coroutines.flow.Flow
import repository.UserIdentityService

class ObserveRelatedUserIdentityInfo(
    private val relatedUserIdentityInfoRepository: UserIdentityService
) : Mapper<Unit, ProfileUser.RelatedUser?> {
    /**
     * This and asFlow return the same repository stream, so collectors see every later update.
     */
    fun observeRelatedUserIdentityInfo() = relatedUserIdentityInfoRepository.observeUserIdentityInfo()

    fun asFlow(): Flow<ProfileUser.RelatedUser?> = relatedUserIdentityInfoRepository.observeUserIdentityInfo()

    /**
     * Reads the current value directly from the repository, the same as invoke, and does not
     * collect the flow.
     */
    fun awaitFirstOrNull(): ProfileUser.RelatedUser? = relatedUserIdentityInfoRepository.getUserIdentityInfo()

    override fun invoke(param: Unit?): ProfileUser.RelatedUser? = relatedUserIdentityInfoRepository.getUserIdentityInfo()
}
