/*
 * Serves subscriber tabs for a site from a remote API and a local DAO cache, and the DataSource
 * passed to observeContractTypes picks the path. Cache reads query the DAO by siteId and sort
 * order and wrap the observed rows into a Tab flow. Network reads fetch the site's tabs,
 * optionally store them by siteId, then sort them by sortOrder and map each one to Tab.
 * NetworkSource mode deletes the site's cached tabs before fetching, so the cache it then observes
 * holds the freshly inserted tabs.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.SubscriberTabDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.remote.model.SubscriberTab
import com.weldaza.fma.core.data.remote.service.SubscriberTabsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapper.SubscriberTabMapper
import app.model2.Tab
import app.params2.FindSubscriberTabsParam
import app.mapper3.SubscriberTabSortMapper
import repository.ContractTypeService
import repository.DataSource

internal class SubscriberTabRepositoryImpl(
    private val remoteService: SubscriberTabsApi,
    private val cacheService: SubscriberTabDao,
) : ContractTypeService {

    /**
     * The param is first converted into a siteId and a sortOrder, which are the only two values
     * the DAO query receives.
     */
    private fun getSubscriberTabsFromCache(param: FindSubscriberTabsParam): Flow<List<Tab>> {
        val cacheParam = SubscriberTabSortMapper.toSubscriberTabSortState(param)
        val cachedResults = cacheService
            .observeSubscriberTabs(cacheParam.siteId, cacheParam.sortOrder)
            .asCachedResultFlowList()

        return SubscriberTabRepositoryImplGetSubscriberTabsFromCacheInlinedMapClosure(cachedResults)
    }

    /**
     * When shouldCache is false, the DAO insert is skipped; either way the returned list is sorted
     * in ascending sortOrder, so orders 3, 1, 2 come back as 1, 2, 3.
     */
    private suspend fun getSubscriberTabsFromNetwork(
        param: FindSubscriberTabsParam,
        shouldCache: Boolean = true
    ): List<Tab> {
        val response =
            remoteService.getSubscriberTabs(siteId = param.siteId, includeConsumerTabs = param.includeConsumerTabs)

        val remoteContracts: List<SubscriberTab> = response.tabs

        if (shouldCache) {
            cacheService.insertSubscriberTabs(param.siteId, remoteContracts)
        }

        return remoteContracts
            .sortedWith { o1, o2 -> compareValues(o1.sortOrder, o2.sortOrder) }
            .map { SubscriberTabMapper.toTabModel(it) }
    }

    /**
     * Every branch returns a cold flow, so no deletion, fetch or cache read runs until the flow is
     * collected.
     */
    override fun observeContractTypes(param: FindSubscriberTabsParam, source: DataSource): Flow<List<Tab>> {
        return when (source) {
            is DataSource.CacheFirstSource -> flow {
                getSubscriberTabsFromCache(param).collect {
                    emit(it)
                }
            }

            is DataSource.NetworkSource -> flow {
                // delete existing data
                cacheService.deleteSubscriberTabs(param.siteId)
                // then calls network
                getSubscriberTabsFromNetwork(param)
                // then cache to be observed
                getSubscriberTabsFromCache(param).collect {
                    emit(it)
                }
            }

            /**
             * Request remote data with caching options.
             * If cache is enabled, insert the result into cache.
             * Provide results directly as Flow
             */
            is DataSource.CachingOptions -> flow {
                // A skipCaching value of true passes shouldCache as false, so the fetched tabs are
                // emitted without being written to the cache.
                emit(getSubscriberTabsFromNetwork(param, !source.skipCaching))
            }

            null -> flow {
                /**
                 * Fetches from cache first, and calls network.
                 * Observes the cache and provides as Flow.
                 * If cache doesn't exist, fetch from network and wait
                 * for the result and provide it as a list.
                 */
                getSubscriberTabsFromCache(param).collect {
                    // Each empty emission from the cache triggers its own network fetch, and that
                    // fetched list is emitted directly.
                    if (it.isNotEmpty()) {
                        emit(it)
                    } else {
                        emit(getSubscriberTabsFromNetwork(param))
                    }
                }
            }
        }
    }
}
