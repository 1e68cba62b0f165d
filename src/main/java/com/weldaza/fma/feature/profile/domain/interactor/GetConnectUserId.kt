/*
 * Resolves the Connect user id for an identity user, loading the Connect profile and returning its
 * id. When the param gives no identity, the currently selected identity is used instead.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model2.SuspendInvoker
import app.model.LongValue
import profileparams.GetConnectUserIdParam
import repository.ConnectProfileService

class GetConnectUserId(
    private val connectUserProfileRepository: ConnectProfileService,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
) : SuspendInvoker<GetConnectUserIdParam?, LongValue> {
    override suspend fun invoke(param: GetConnectUserIdParam?): LongValue {
        // Fallback order: the param's identityUserId first, then the selected identity's id. If
        // both are null, DataNotFoundException is thrown before any profile lookup.
        val identityUserId: IdentityUserId =
            param?.identityUserId ?: getSelectedUserIdentityInfo()?.id ?: throw DataNotFoundException()
        // A null param gives a null data source, which is handed to the repository as is.
        val dataSource = param?.dataSource
        val connectUserProfile = connectUserProfileRepository.getConnectUserProfileSuspend(identityUserId, dataSource)
        // A missing profile and a profile without an id both end in DataNotFoundException.
        return connectUserProfile?.id ?: throw DataNotFoundException()
    }
}
