/*
 * Serves a gym's service categories through MembershipService, choosing between a cached DAO flow
 * and a remote gateway call according to the DataSource. Cache reads are mapped to SettingsEntry,
 * and any state other than Available becomes an empty list. Network reads map the response and
 * write it into the cache unless told not to. With no source given, the cache is observed and a
 * network load starts whenever the cached list is empty.
 */
package com.weldaza.fma.core.data

import androidx.compose.runtime.internal.StabilityInferred
import app.mapper3.ServiceCategorySortMapper
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.ServiceCategoryDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.remote.service.GymCategoryService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.mapper2.ProgramMapper
import app.mapper2.ServiceCategoryMapper
import app.model2.SettingsEntry
import app.params2.FindServiceCategoriesParam
import repository.DataSource
import repository.MembershipService

@StabilityInferred(parameters = 0)
internal class PointOfSaleRepositoryImpl(
    private val cacheServiceCategoryDao: ServiceCategoryDao,
    private val posGatewayService: GymCategoryService,
) : MembershipService {

    private fun getCachedCategories(params: FindServiceCategoriesParam): Flow<List<SettingsEntry>> {
        // The DAO query takes its gymId and sortOrder from the mapped sort state, not from params
        // directly.
        val cacheParams = ServiceCategorySortMapper.toServiceCategorySortState(params)
        return cacheServiceCategoryDao
            .observeByGym(cacheParams.gymId, cacheParams.sortOrder)
            .asCachedResultFlowList()
            .map { result ->
                if (result is AvailabilityState.Available) {
                    result.result.map { ProgramMapper.toProgram(it) }
                } else {
                    emptyList()
                }
            }
    }

    private suspend fun getCategoryListNetwork(
        params: FindServiceCategoriesParam,
        skipCache: Boolean = false
    ): List<SettingsEntry> {
        val response = posGatewayService.getServiceCategories(params.gymId.toString())
        // A null response gives an empty list, and that empty list is still inserted unless
        // skipCache is true.
        val serviceCategories = response?.let { ServiceCategoryMapper.toServiceCategories(it, params.gymId) }.orEmpty()
        if (!skipCache) {
            // The cache write is skipped only through CachingOptions.skipCaching; NetworkSource
            // and the null path always write.
            cacheServiceCategoryDao.insertCategories(serviceCategories)
        }

        return serviceCategories
    }

    private suspend fun clearCategories(siteId: Long) {
        cacheServiceCategoryDao.deleteByGym(siteId)
    }





    override fun observeMemberships(params: FindServiceCategoriesParam, source: DataSource): Flow<List<SettingsEntry>> {
        when (source) {
            DataSource.CacheFirstSource -> return getCachedCategories(params)
            is DataSource.CachingOptions -> return flow {
                emit(
                    getCategoryListNetwork(
                        params,
                        source.skipCaching
                    )
                )
            }
            // The gym's cached rows are deleted before fetching, so an empty response leaves that
            // gym with no cached categories.
            DataSource.NetworkSource -> return flow { clearCategories(params.gymId); emit(getCategoryListNetwork(params)) }
            // No source given: serve the cache and load from the network while it is empty
            null -> return getCachedCategories(params)
                .distinctUntilChanged()
                .onEach { cached ->
                    if (cached.isEmpty()) {
                        // The fetched list is not emitted here; the empty cached list passes
                        // downstream unchanged.
                        getCategoryListNetwork(params)
                    }
                }
        }
    }
}
