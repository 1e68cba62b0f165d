/*
 * Streams the selected user's pass availability. It reads the user's site ids and the selected
 * user's id, then observes active passes sorted by expiration date from the pass service. Each
 * batch of passes becomes a list of Available entries. A missing site, a missing user id or an
 * empty result instead yields a single NotAvailable(true) entry, so collectors never receive an
 * empty list.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import app.params2.FindPassesParam
import com.weldaza.fma.core.domain.PassesSortOrderEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import params.GetPassesParam
import repository.DataSource
import repository.PassService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetActivePasses(
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val userPassesRepository: PassService,
    private val getUserSiteIds: GetUserSiteIds
) : UseCase<GetPassesParam, List<PassAvailability>> {

    /**
     * The flow is cold, so site ids and the user id are read again each time it is collected.
     */
    override fun invoke(param: GetPassesParam?): Flow<List<PassAvailability>> = flow<List<PassAvailability>> {
        val userSiteIds = getUserSiteIds()

        if (userSiteIds.isEmpty()) {
            emit(listOf(PassAvailability.NotAvailable(true)))
        } else {
            // Without a selected user id, the flow emits one NotAvailable(true) and completes
            // without querying passes.
            val userId = getSelectedUserIdentityInfo()?.id ?: return@flow emit(listOf(PassAvailability.NotAvailable(true)))
            // Only page 0, with up to 20 active passes, is requested, sorted by expiration date
            // with the pair's flag set to true.
            val findPassesParam = FindPassesParam(
                userId = userId,
                subscriberIds = userSiteIds,
                page = 0,
                active = true,
                pageSize = 20,
                sortOrder = listOf(Pair(PassesSortOrderEntity.EXPIRATION_DATE, true))
            )

            // A forced refresh reads from the network; otherwise the repository chooses the source.
            val dataSource = if (param?.isForceRefresh == true) DataSource.NetworkSource else DataSource.CachingOptions()

            emitAll(userPassesRepository.observePasses(
                findPassesParam = findPassesParam,
                source = dataSource
            ).map {
                // This mapping runs on every emission from the repository, so an update that
                // empties the list turns into a NotAvailable entry.
                if (it.isEmpty()) {
                    listOf(PassAvailability.NotAvailable(true))
                } else {
                    it.map { passEntity ->
                        PassAvailability.Available(true, passEntity)
                    }
                }
            })
        }
    }
}
