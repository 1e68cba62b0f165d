/*
 * Streams the selected identity's purchase agreements for the selected location over the last 90
 * days, taking the first page of 10 sorted by sale date. Every new pairing of location and
 * identity restarts the repository observation and cancels the previous one. A true param reads
 * from the network instead of the caching source.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.domain.PurchaseHistorySortOrderEntity
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.model2.SaleItemEntity
import app.model2.UseCase
import repository.AgreementService
import repository.DataSource
import app.params2.FindPurchaseHistoryParam
import java.util.Date
import java.util.concurrent.TimeUnit

class GetPurchaseHistory(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId,
    private val purchaseHistoryRepository: AgreementService,
) : UseCase<Boolean, List<SaleItemEntity>> {
    override operator fun invoke(param: Boolean?): Flow<List<SaleItemEntity>> {

        // The window start is fixed when invoke is called: 90 days is 7,776,000,000 ms before now.
        // toDate is taken anew on each location or identity change, so the end of the window moves
        // but the start does not.
        val initialTime = Date().time - TimeUnit.DAYS.toMillis(90)

        val orderBy = listOf(
            Pair(
                PurchaseHistorySortOrderEntity.SALE_DATE,
                false
            )
        )

        // Null and false both use the caching source; only an explicit true forces the network.
        val shouldForceUpdate = param == true

        return getSelectedLocationSubscriberId().combine(getSelectedIdentityUserId.asFlow()) { location, id ->
            location to id
        }.flatMapLatest { (location, identityId) ->
            when (identityId) {
                // With no selected identity, the flow emits an empty list and no query is made.
                null -> flowOf(listOf())
                else -> purchaseHistoryRepository.observeAgreements(
                    params = FindPurchaseHistoryParam(
                        userId = identityId,
                        siteId = location.value,
                        fromDate = Date(initialTime),
                        toDate = Date(),
                        page = 1,
                        pageSize = 10,
                        sortOrder = orderBy
                    ),
                    source = when {
                        // A null result from the repository is emitted as an empty list.
                        shouldForceUpdate -> DataSource.NetworkSource
                        else -> DataSource.CachingOptions()
                    }
                ).map { it.orEmpty() }
            }
        }
    }

    companion object
}
