package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.ProfileUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import app.model2.Mapper

/**
 * Exposes the info of the selected user in a family account, falling back to the primary user.
 */
class GetSelectedUserIdentityInfo(
    private val getSelectedRelatedUserIdentityInfo: ObserveRelatedUserIdentityInfo,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : Mapper<Unit, ProfileUser?> {
    /**
     * Emits the selected related user's info, or the primary user's info when none is selected.
     */
    fun asFlow(): Flow<ProfileUser?> =
        combine(
            getSelectedRelatedUserIdentityInfo.asFlow().onStart { emit(null) },
            getPrimaryUserIdentityInfo.asFlow()
        ) { relatedUser, primaryUser -> relatedUser ?: primaryUser }

    /**
     * This is the one-shot read with the same fallback as asFlow: the related user wins whenever
     * it is non-null, otherwise the primary user is returned.
     */
    override fun invoke(param: Unit?): ProfileUser? =
        getSelectedRelatedUserIdentityInfo() ?: getPrimaryUserIdentityInfo()
}
