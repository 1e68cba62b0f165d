/*
 * Serves home screen items for a gym and user by combining a local cache with a remote service.
 * observeGyms picks a strategy from the DataSource: read the cache only, fetch from the network
 * and then follow the cache, fetch once with an optional cache write, or follow the cache and fall
 * back to the network when items are not available. Network loads map each module to an item, drop
 * those that fail, and save the result under the gym id and user id string.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.HomeModuleCache
import com.weldaza.fma.core.data.remote.service.VisitService
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.mapper2.toHomeItem
import app.model2.HomeScreenItem
import repository.DataSource
import repository.GymService

class HomeModuleRepositoryImpl(
    private val localHomeModuleCache: HomeModuleCache,
    private val remoteHomeModuleService: VisitService,
) : GymService {

    private fun observeCachedModules(
        gymId: Long,
        userId: IdentityUserId?,
    ): Flow<AvailabilityState<List<HomeScreenItem>>> {
        // A null user is keyed with the same orEmpty value that the save call uses, so reads and
        // writes use the same key.
        return localHomeModuleCache.getAll(gymId, userId?.value.orEmpty())
    }

    private suspend fun loadModulesNetwork(
        gymId: Long,
        userId: IdentityUserId?,
        skipUpdatingCache: Boolean = false,
    ): List<HomeScreenItem> {
        val response = remoteHomeModuleService.getHomeModules(gymId, userId?.value)

        // A null module list becomes an empty list. Modules whose inner module is null, or whose
        // mapping throws, are dropped; for example, three modules with one failing yield two
        // items.
        val models = response.homeModules?.mapNotNull { module ->
            try {
                module.module?.toHomeItem()
            } catch (e: Exception) {
                Logger.instance.error(e, "Failed to map the Home Module")
                null
            }
        } ?: emptyList()

        if (!skipUpdatingCache) {
            localHomeModuleCache.save(gymId, userId?.value.orEmpty(), models)
        }
        return models
    }

    override fun clearGyms() {
        localHomeModuleCache.invalidate()
    }

    override fun observeGyms(
        gymId: Long,
        userId: IdentityUserId?,
        source: DataSource?,
    ): Flow<List<HomeScreenItem>> {
        return when (source) {
            is DataSource.CacheFirstSource -> observeCachedModules(gymId, userId)
                .map { if (it is AvailabilityState.Available) it.result else emptyList() }

            // Refresh from the network, then keep observing the cache
            is DataSource.NetworkSource -> flow {
                // The returned list is discarded; items reach the collector only through the cache
                // observation that follows.
                loadModulesNetwork(gymId, userId)
                emitAll(observeGyms(gymId, userId, source = DataSource.CacheFirstSource))
            }

            is DataSource.CachingOptions -> flow {
                // Emits one list and completes; skipCaching true leaves the cache untouched.
                emit(loadModulesNetwork(gymId, userId, skipUpdatingCache = source.skipCaching))
            }

            // Any state other than Available triggers a network load that writes the cache;
            // mapLatest cancels a pending load if the cache emits again.
            null -> observeCachedModules(gymId, userId)
                .mapLatest { state ->
                    when (state) {
                        is AvailabilityState.Available -> state.result
                        else -> loadModulesNetwork(gymId, userId, skipUpdatingCache = false)
                    }
                }
        }
    }
}
