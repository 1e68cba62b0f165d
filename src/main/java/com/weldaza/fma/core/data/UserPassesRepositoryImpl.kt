/*
 * Serves user passes either by observing a local store as a flow or by calling the remote source
 * and writing the mapped results into that store. Cache reads turn the sort and paging parameters
 * into a DAO query and map each cached row with toMembership. Network reads fetch with a filter,
 * map each result with the requested active flag, then either insert or purge-and-store.
 * observePasses picks the route from the DataSource: refresh then observe, emit a single network
 * result, or observe the cache and fetch when the list is empty.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.remote.UserPassesRemoteDataSource
import app.mapper2.toMembership
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.mapper.ClassFilterMapper
import app.mapper.PassMapper
import app.model2.PassEntity
import app.params2.FindPassesParam
import repository.DataSource
import repository.PassService
import app.mapper3.PassesSortMapper

/**
 * Repository-style implementation of [PassService] for user passes.
 * Handles remote calls, mapping, and caching through [PassesDao].
 */
class UserPassesRepositoryImpl(
    private val remoteService: UserPassesRemoteDataSource,
    private val cacheService: PassesDao
) : PassService {
    private fun getPassesCache(findPassesParam: FindPassesParam): Flow<List<PassEntity>> {
        val sortState = PassesSortMapper.toPassesSortState(findPassesParam)
        // The offset is pageSize times page, so page 0 starts at the first row; page 2 with
        // pageSize 20 skips 40 rows.
        return cacheService.observePasses(
            sortState.userId,
            sortState.isActive,
            sortState.sortOrder,
            sortState.pageSize,
            sortState.pageSize * sortState.page
        ).asCachedResultFlowList()
            .map { cachedResult ->
                if (cachedResult is AvailabilityState.Available) {
                    cachedResult.result.map { it.toMembership() }
                } else {
                    // Any state other than Available becomes an empty list, which the null-source
                    // branch treats as a signal to fetch.
                    emptyList()
                }
            }
    }
    private suspend fun getPassesNetwork(
        findPassesParam: FindPassesParam,
        skipCaching: Boolean = false,
        forceRefresh: Boolean = false
    ): List<PassEntity> {
        val state = remoteService
            .getUserPasses(ClassFilterMapper.toFilter(findPassesParam))
        val passes = state.data
            .map { PassMapper.toDomain(it, isActive = findPassesParam.isActive) }
        // With skipCaching the store is never written, so results reach the caller only through
        // this return value.
        if (skipCaching) return passes

        if (forceRefresh) {
            // A forced refresh goes through purgeAndStoreUserPasses, scoped by user and active
            // flag, instead of a plain insert.
            cacheService.purgeAndStoreUserPasses(
                userId = findPassesParam.userId.value,
                passes = passes,
                active = findPassesParam.isActive
            )
        } else {
            cacheService.insertPasses(
                userId = findPassesParam.userId.value,
                passes = passes
            )
        }
        return passes
    }
    override fun observePasses(
        findPassesParam: FindPassesParam,
        source: DataSource
    ): Flow<List<PassEntity>> {
        return when(source) {
            is DataSource.CacheFirstSource -> getPassesCache(findPassesParam)
            is DataSource.NetworkSource -> flow {
                // The returned list is ignored because the refresh only matters for its write. If
                // the remote call throws, the flow fails before any cache emission.
                getPassesNetwork(findPassesParam, skipCaching = false, forceRefresh = true)
                emitAll(getPassesCache(findPassesParam))
            }
            is DataSource.CachingOptions -> flow {
                // This emits exactly once and does not observe the cache afterwards, so later
                // changes to the store are not seen.
                emit(getPassesNetwork(
                    findPassesParam = findPassesParam,
                    skipCaching = source.skipCaching
                ))
            }
            // distinctUntilChanged stops repeated equal lists from triggering another fetch.
            null -> getPassesCache(findPassesParam)
                .distinctUntilChanged()
                .onEach { appointments ->
                    if (appointments.isEmpty()) {
                        // Runs inside onEach, so the next cache emission waits for this fetch.
                        // Inserted rows can then arrive through the cache flow.
                        getPassesNetwork(
                            findPassesParam = findPassesParam
                        )
                    }
                }
        }
    }
}
