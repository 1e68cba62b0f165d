/*
 * Decides which identity user is selected: the selected related user if there is one, otherwise
 * the primary user. asFlow follows that choice as it changes over time. getSelectedUserId and
 * invoke make the same choice once, from the related user's first value.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import app.model2.SuspendInvoker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetSelectedIdentityUserId(
    private val getSelectedRelatedUserIdentityInfo: ObserveRelatedUserIdentityInfo,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : SuspendInvoker<Unit, IdentityUserId?> {
    fun asFlow(): Flow<IdentityUserId?> {
        // combine emits only after both flows have emitted, so nothing comes out until a
        // PrimaryUser has arrived.
        return combine(
            getSelectedRelatedUserIdentityInfo.asFlow(),
            getPrimaryUserIdentityInfo.asFlow()
                .transformLatest { user ->
                    if (user is ProfileUser.PrimaryUser) emit(user)
                }
        ) { relatedUser, primaryUser ->
            relatedUser ?: primaryUser
        }.map { it?.id }.distinctUntilChanged()
    }

    fun getSelectedUserId(): IdentityUserId? {
        // The primary user is queried only when there is no related user or it has no id.
        val relatedUser = getSelectedRelatedUserIdentityInfo.awaitFirstOrNull()
        return relatedUser?.id
            ?: getPrimaryUserIdentityInfo(Unit)?.id
    }

    override suspend fun invoke(param: Unit?): IdentityUserId? {
        val relatedUser = getSelectedRelatedUserIdentityInfo.awaitFirstOrNull()
        return relatedUser?.id
            ?: getPrimaryUserIdentityInfo(Unit)?.id
    }
}
