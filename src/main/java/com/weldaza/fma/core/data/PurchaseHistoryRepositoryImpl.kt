/*
 * Serves a user's purchase history for one site as a flow of sale item entities, reading from a
 * cache query or a remote call depending on the requested data source. Cached rows come wrapped in
 * an availability state and are mapped to entities only when available. The remote path maps the
 * response body, writes it to the cache unless told not to, and emits one list. With no source
 * given, the cache is watched, and the network is fetched only while the cache reports no
 * available data.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import com.weldaza.fma.core.data.cache.toSqlString
import app.mapper2.toTimedEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.model2.SaleItemEntity
import app.mapper3.toPurchaseHistorySortState
import app.params2.FindPurchaseHistoryParam
import repository.AgreementService
import repository.DataSource
import app.mapper.toPurchase
import remote.ConfigStore
import java.io.EOFException

internal class PurchaseHistoryRepositoryImpl(
    private val connectUserService: ConfigStore,
    private val cachedPurchaseHistoryService: PurchaseHistoryDao,
) : AgreementService {

    override fun observeAgreements(
        params: FindPurchaseHistoryParam,
        source: DataSource
    ): Flow<List<SaleItemEntity>> {
        return when (source) {
            is DataSource.CacheFirstSource -> findCachedPurchaseHistory(params).map {
                // Any state other than Available becomes an empty list, so this branch never falls
                // back to the network.
                if (it is AvailabilityState.Available) it.result.map(CachedSaleItem::toTimedEntity) else listOf()
            }
            is DataSource.NetworkSource -> getPurchaseHistoryNetwork(params)
            is DataSource.CachingOptions -> getPurchaseHistoryNetwork(params, source.skipCaching)
            // flatMapLatest cancels a running network fetch whenever the cache emits a new state,
            // so each cache emission picks either the cached rows or a fresh fetch.
            null -> findCachedPurchaseHistory(params)
                .flatMapLatest { availabilityState ->
                    if (availabilityState is AvailabilityState.Available) flowOf(
                        availabilityState.result.map(
                            CachedSaleItem::toTimedEntity
                        )
                    )
                    else getPurchaseHistoryNetwork(params)
                }
        }
    }

    private fun findCachedPurchaseHistory(
        params: FindPurchaseHistoryParam,
    ): Flow<AvailabilityState<List<CachedSaleItem>>> {
        // The params are converted to a sort state whose sort order is rendered as SQL text for
        // the DAO query.
        val cacheParams = params.toPurchaseHistorySortState()
        return cachedPurchaseHistoryService.observePurchaseHistory(
            cacheParams.userId,
            cacheParams.siteId,
            cacheParams.sortOrder.toSqlString(),
        ).asCachedResultFlowList()
    }

    /**
     * The flow is cold: the request runs on each collection and emits exactly one list, and
     * exceptions other than EOFException reach the collector.
     */
    private fun getPurchaseHistoryNetwork(
        params: FindPurchaseHistoryParam,
        skipCache: Boolean = false,
    ): Flow<List<SaleItemEntity>> = flow {
        // A missing body or an EOFException while loading yields an empty list and leaves the cache untouched
        val purchaseHistory: List<SaleItemEntity> = try {
            val items = connectUserService.getPurchaseHistory(
                params.siteId,
                params.userId.value,
                params.fromDate,
                params.toDate,
            ).body()
            if (items == null) {
                emptyList()
            } else {
                val mapped = items.map { it.toPurchase() }
                // NetworkSource reaches here with the default false, so only CachingOptions can
                // skip the cache write.
                if (skipCache.not()) {
                    // The first page replaces the cached history, later pages are appended
                    if (params.page == 1) cachedPurchaseHistoryService.purgeAndStorePurchaseHistory(
                        params.userId.value,
                        params.siteId,
                        mapped,
                    ) else cachedPurchaseHistoryService.insertPurchaseHistory(
                        params.userId.value,
                        params.siteId,
                        mapped,
                    )
                }
                mapped
            }
        } catch (e: EOFException) {
            emptyList()
        }

        // Emission follows the cache write, so collectors get the list only after it has been
        // stored, unless storing was skipped.
        emit(purchaseHistory)
    }
}
