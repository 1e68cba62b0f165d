/*
 * Serves gender option lists from either a local DAO cache or the remote schedule endpoint,
 * depending on the DataSource argument. Cached rows are first sorted into an availability state,
 * and only an Available state is returned to callers. Network results are mapped and, unless
 * caching is skipped, written back to the cache.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.GenderOptionDao
import com.weldaza.fma.core.data.cache.entities.CachedGenderOption
import com.weldaza.fma.core.data.remote.ScheduleRemoteDataSource
import app.cache.anyExpired
import app.mapper2.toLocationModel
import app.mapper2.toLocationWithSite
import app.model2.GenderOptionEntity
import app.params2.FindGenderOptionsParam
import repository.DataSource
import repository.ProductService
import app.mapper.toSession
import app.mapper3.GenderOptionSortMapper

class GenderOptionsRepositoryImpl(
    private val remoteService: ScheduleRemoteDataSource,
    private val cacheService: GenderOptionDao
) : ProductService{
    /**
     * Expiry is checked before emptiness, so a list that has any stale row is never served. Both
     * an empty list and a null list become Loading.
     */
    private suspend fun fetchCachedOptions(param: FindGenderOptionsParam): AvailabilityState<List<CachedGenderOption>> {
        val sortState = GenderOptionSortMapper.toGenderOptionSortState(param = param)
        val cachedList = cacheService.getGenderOptions(sortState.siteId, sortState.sortOrder)
        return when {
            cachedList != null && cachedList.anyExpired() ->
                AvailabilityState.Unavailable
            cachedList != null && cachedList.isEmpty() ->
                AvailabilityState.Loading
            cachedList != null ->
                AvailabilityState.Available(cachedList)
            else ->
                AvailabilityState.Loading
        }
    }

    private suspend fun fetchNetworkOptions(
        param: FindGenderOptionsParam,
        skipCaching: Boolean = false
    ): List<GenderOptionEntity> {
        val session = param.toSession()
        val scheduleResponse = remoteService.getSchedule(session)
        // Each schedule item is tagged with the requested siteId. If getSchedule throws, the
        // insert in also is never reached.
        return scheduleResponse.map { it.toLocationWithSite(param.siteId) }
            .also { if (!skipCaching) cacheService.insertGenderOptions(it) }
    }

    override suspend fun getProductList(param: FindGenderOptionsParam, source: DataSource?): List<GenderOptionEntity> {
        return when(source){
            is DataSource.NetworkSource -> fetchNetworkOptions(param,false)
            is DataSource.CachingOptions -> fetchNetworkOptions(param,source.skipCaching)
            // This branch never calls the network, so both Unavailable and Loading give an empty
            // list.
            DataSource.CacheFirstSource -> {
                val cachedOptionsState = fetchCachedOptions(param)
                if(cachedOptionsState is AvailabilityState.Available){
                    return cachedOptionsState.result.map { it.toLocationModel() }
                }
                emptyList()
            }
            // No source given: use the cache, falling back to the network
            null -> {
                val cachedOptionsState = fetchCachedOptions(param)
                if(cachedOptionsState is AvailabilityState.Available){
                    return cachedOptionsState.result.map { it.toLocationModel() }
                }
                // skipCaching defaults to false here, so this fallback refills the cache for the
                // next call.
                fetchNetworkOptions(param)
            }
        }
    }
}
