/*
 * Emits the selected user's inactive passes for the user's sites as available entries: it resolves
 * the user and the site ids, then relays each list the pass service emits for one query.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.domain.PassesSortOrderEntity
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model2.UseCase
import params.GetPassesParam
import app.params2.FindPassesParam
import repository.DataSource
import repository.PassService

class GetInactivePasses(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val userPassesRepository: PassService,
    private val getUserSiteIds: GetUserSiteIds,
) : UseCase<GetPassesParam?, List<PassAvailability>> {
    override operator fun invoke(param: GetPassesParam?): Flow<List<PassAvailability.Available>> = flow {
        val identityUserId = getSelectedIdentityUserId()
        val siteIds = getUserSiteIds()
        // Without site ids or a selected user, one empty list is emitted and the flow ends.
        if (siteIds.isEmpty() || identityUserId == null) {
            emit(emptyList())
            return@flow
        }
        // Requests only the first page of up to 20 inactive passes, sorted by expiration date.
        val findParam = FindPassesParam(
            userId = identityUserId,
            subscriberIds = siteIds,
            page = 0,
            active = false,
            pageSize = 20,
            sortOrder = listOf(PassesSortOrderEntity.EXPIRATION_DATE to false)
        )
        // Only isForceRefresh true reads from the network; a null param falls back to caching
        // options.
        val passFlow = userPassesRepository.observePasses(
            findPassesParam = findParam,
            source = if (param?.isForceRefresh == true) DataSource.NetworkSource else DataSource.CachingOptions()
        )

        emitAll(passFlow.map { passes ->
            passes.map { passEntity ->
                PassAvailability.Available(false, passEntity)
            }
        })
    }

    companion object
}
