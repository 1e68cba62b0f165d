/*
 * Loads the related users' identity info, but only for accounts that have a consumer identity.
 * Other accounts get an empty list and the service is never called.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import app.model2.SuspendInvoker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.DataSource
import repository.UserIdentityService

class GetRelatedUserIdentityInfo(
    private val relatedUserIdentityInfoRepository: UserIdentityService,
    private val getHasConsumerIdentity: GetHasConsumerIdentity
) : SuspendInvoker<DataSource?, List<ProfileUser.RelatedUser>> {

    /**
     * The flow is cold: each collection runs invoke again and emits exactly one list.
     */
    fun asFlow(param: DataSource? = null): Flow<List<ProfileUser.RelatedUser>> = flow {
        emit(invoke(param))
    }

    override suspend fun invoke(param: DataSource?): List<ProfileUser.RelatedUser> {
        if (!getHasConsumerIdentity()) return emptyList()
        // A null data source falls back to default caching options.
        return relatedUserIdentityInfoRepository.getUserIdentityInfoList(param ?: DataSource.CachingOptions())
    }
}
