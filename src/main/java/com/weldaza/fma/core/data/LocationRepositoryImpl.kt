/*
 * Serves gym locations, a single location's info and an owner's global settings from a local cache
 * or the remote gym API. Each public method switches on a DataSource value. CacheFirstSource reads
 * only the DAOs, while NetworkSource and CachingOptions call the network helpers. A null source
 * reads the cache and falls back to the network when the cached state is not Available. The
 * network helpers run inside withCoalescingProxy, which is taken from the delegated
 * CoalescenceOwner. They then write the mapped result into the matching DAO unless skipCaching is
 * set, so later cache reads and observed flows can see it.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.GlobalSettingsDao
import com.weldaza.fma.core.data.cache.LocationDao
import com.weldaza.fma.core.data.cache.WapLocationInfoDao
import com.weldaza.fma.core.data.cache.asCachedResultFlow
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import com.weldaza.fma.core.data.remote.service.GymApi
import com.weldaza.fma.core.domain.interactor.AppVersionCode
import com.weldaza.fma.core.domain.interactor.AppVersionLabel
import com.weldaza.fma.core.functional.CoalescenceOwner
import app.mapper2.toFeatureFlags
import app.mapper2.toGymInfoModel
import app.mapper2.toModel
import app.mapper2.toSiteModel
import app.enrollment.CredentialsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import app.mapper.toWapState
import app.model2.CheckUserEntity
import app.model2.WapGlobalSettings2
import app.model2.WapLocationEntity
import app.model2.WapLocationInfoEntity
import app.params2.FindWapLocationsParam
import repository.DataSource
import repository.GlobalSettingsService
import app.mapper3.toWapLocationSortState

/**
 * Implements GlobalSettingsService and gets withCoalescingProxy by delegating to coalescenceOwner.
 * The two version interactors are read only when settings or owner info are fetched from the
 * network.
 */
class LocationRepositoryImpl(
    private val remoteWapService: GymApi,
    private val cachedWapLocationService: LocationDao,
    private val cachedWapLocationInfoService: WapLocationInfoDao,
    private val cachedWapGlobalSettingsService: GlobalSettingsDao,
    private val credentialsManager: CredentialsManager,

    private val getAppInternalVersion: AppVersionLabel,
    private val getAppVersionNumber: AppVersionCode,
    private val coalescenceOwner: CoalescenceOwner,

    ) : GlobalSettingsService, CoalescenceOwner by coalescenceOwner {

    /**
     * Wraps the DAO's observed row as a flow of AvailabilityState, so each emission can be checked
     * for Available before it is used.
     */
    private fun getLocationCacheFlow(location: Int): Flow<AvailabilityState<CachedLocationInfoWithSettings>> =
        cachedWapLocationInfoService.observeWapLocationInfo(location).asCachedResultFlow()

    /**
     * One-shot version of the cache read above, used by getLocationSuspend.
     */
    private suspend fun getLocationCacheSuspend(location: Int): AvailabilityState<CachedLocationInfoWithSettings> =
        cachedWapLocationInfoService.getWapLocationInfo(location).toCachedResult()

    /**
     * The coalescing call gets the gym id, the result class and a label; locationId inside the
     * block is that same id. The default skipCaching of false means the null-source fallbacks both
     * fetch and store.
     */
    internal suspend fun getLocationNetworkSuspend(
        param: Int,
        skipCaching: Boolean = false
    ): WapLocationInfoEntity = withCoalescingProxy(param, WapLocationInfoEntity::class.java,"getLocationNetwork", null) { locationId ->
        val networkLocation = remoteWapService.getGym(locationId)
        // The raw network reply is handed to credentialsManager before mapping and regardless of
        // skipCaching, so this happens on every network fetch.
        credentialsManager.gymInfo = networkLocation
        val locationEntity = networkLocation.toGymInfoModel(locationId)
        // With skipCaching true, the entity is still returned but the DAO keeps its old row, so
        // observers of getLocationCacheFlow see no change from this fetch.
        if (!skipCaching) {
            cachedWapLocationInfoService.storeWapInfo(locationEntity)
        }
        locationEntity
    }

    private fun getLocationListCacheFlow(params: FindWapLocationsParam): Flow<AvailabilityState<List<CachedWapLocation>>> {
        // The sort order derived from the params, together with params.count, selects which cached
        // rows are observed. getLocationListCacheSuspend derives them the same way, so the flow
        // and one-shot reads match only while both derivations agree.
        val sortState = params.toWapLocationSortState()
        return cachedWapLocationService.observeLocations(sortState.sortOrder, params.count)
            .asCachedResultFlowList()
    }

    private suspend fun getLocationListCacheSuspend(params: FindWapLocationsParam): AvailabilityState<List<CachedWapLocation>> {
        val sortState = params.toWapLocationSortState()
        return cachedWapLocationService.getLocations(sortState.sortOrder, params.count).toCachedResultList()
    }


    private fun getGlobalSettingsCacheFlow(ownerId: Int): Flow<AvailabilityState<CachedWapGlobalSettings>> =
        cachedWapGlobalSettingsService.observeById(ownerId).asCachedResultFlow()

    private suspend fun getGlobalSettingsNetworkSuspend(
        ownerId: Int,
        skipCaching: Boolean = false
    ): WapGlobalSettings2 = withCoalescingProxy(ownerId,WapGlobalSettings2::class.java,"getGlobalSettingsNetwork", null){
        // Both version values are fetched anew on each network call and sent along with checkUser.
        val internalVersion: String = getAppInternalVersion.execute()
        val versionNumber: Long = getAppVersionNumber.execute()


        val networkStateReply =
            remoteWapService.checkUser(ownerId, internalVersion, versionNumber)
        // Only the settings part of the mapped state is stored and returned, whereas getOwnerInfo
        // returns the whole state.
        val availability = networkStateReply.toWapState(ownerId)
        if (!skipCaching) {
            cachedWapGlobalSettingsService.saveGlobalSettings(availability.settings)
        }
        availability.settings
    }


    override suspend fun getLocationListSuspend(
        params: FindWapLocationsParam,
        source: DataSource?
    ): List<WapLocationEntity> {
        // Cache-first never touches the network. Loading yields an empty list, and any other
        // non-Available state deletes every cached location before returning an empty list.
        return when (source) {
            DataSource.CacheFirstSource -> {
                getLocationListCacheSuspend(params).let {
                    when (it) {
                        is AvailabilityState.Available -> it.result.map {
                            it.toModel()
                        }

                        AvailabilityState.Loading -> emptyList()
                        else -> {
                            cachedWapLocationService.deleteAllLocations()
                            emptyList()
                        }

                    }
                }
            }

            is DataSource.CachingOptions -> getLocationListNetworkSuspend(
                params,
                source.skipCaching
            )

            DataSource.NetworkSource -> getLocationListNetworkSuspend(params, false)

            // No source given: read the cache and fall back to the network.
            null -> {
                // A cache miss falls through to the network with skipCaching false, so the fetched
                // list is stored. A miss that is not Loading first clears all cached locations.
                getLocationListCacheSuspend(params).let {
                    when (it) {
                        is AvailabilityState.Available -> it.result.map {
                            it.toModel()
                        }

                        AvailabilityState.Loading -> getLocationListNetworkSuspend(params)
                        else -> {
                            cachedWapLocationService.deleteAllLocations()
                            getLocationListNetworkSuspend(params)
                        }
                    }
                }
            }
        }
    }

    override fun getLocation(
        gymId: Int,
        source: DataSource?,
    ): Flow<WapLocationInfoEntity?> {
        return when (source) {
            // Cache-first hands the observed cache flow to a separate wrapper class. The null case
            // also passes this repository and the gym id to its wrapper.
            DataSource.CacheFirstSource -> LocationRepositoryImplGetLocationInlinedMapClosure(getLocationCacheFlow(gymId))

            is DataSource.CachingOptions ->
                flow {
                    // Network branches are cold flows: each collection runs one fetch and emits a
                    // single value.
                    emit(getLocationNetworkSuspend(gymId, source.skipCaching))
                }

            DataSource.NetworkSource -> flow {
                emit(getLocationNetworkSuspend(gymId, false))
            }

            null -> LocationRepositoryImplGetLocationInlinedMapClosure2(getLocationCacheFlow(gymId), this, gymId)
        }
    }

    override suspend fun getLocationSuspend(
        gymId: Int,
        source: DataSource?,
    ): WapLocationInfoEntity? {
        return when (source) {
            // Cache-first throws IllegalStateException via error when the cached state is anything
            // other than Available. The list variant returns an empty list in that case instead.
            DataSource.CacheFirstSource -> getLocationCacheSuspend(gymId).let { result ->
                when (result) {
                    is AvailabilityState.Available -> result.result.toSiteModel()
                    else -> error("Location info not available in cache")
                }
            }

            is DataSource.CachingOptions ->
                getLocationNetworkSuspend(gymId, source.skipCaching)

            // Always fetches and stores, since skipCaching is false.
            DataSource.NetworkSource -> getLocationNetworkSuspend(gymId, false)

            // No source given: read the cache and fall back to the network.
            null -> getLocationCacheSuspend(gymId).let { result ->
                when (result) {
                    is AvailabilityState.Available -> result.result.toSiteModel()
                    else -> getLocationNetworkSuspend(gymId)
                }
            }
        }
    }

    /**
     * Always goes to the network and always saves the settings, with no caching flag to skip it.
     * It returns the full CheckUserEntity rather than only its settings.
     */
    override suspend fun getOwnerInfo(ownerId: Int): CheckUserEntity {
        val versionStr = getAppInternalVersion.execute()
        val versionNumber: Long = getAppVersionNumber.execute()
        val networkState = remoteWapService.checkUser(ownerId, versionStr, versionNumber)
        val checkUserData = networkState.toWapState(ownerId).also {
            cachedWapGlobalSettingsService.saveGlobalSettings(it.settings)
        }
        return checkUserData
    }

    override fun getGlobalSettings(
        ownerId: Int,
        source: DataSource?
    ): Flow<WapGlobalSettings2> {
        return when (source) {
            is DataSource.CacheFirstSource -> LocationRepositoryImplGetGlobalSettingsInlinedMapClosure(getGlobalSettingsCacheFlow(ownerId))

            is DataSource.CachingOptions ->
                flow {
                    emit(getGlobalSettingsNetworkSuspend(ownerId, source.skipCaching))
                }

            is DataSource.NetworkSource -> flow {
                emit(getGlobalSettingsNetworkSuspend(ownerId, false))
            }

            // No source given: read the cache and fall back to the network.
            null -> getGlobalSettingsCacheFlow(ownerId).mapLatest {
                // Each cache emission that is not Available triggers a network fetch with caching
                // on. mapLatest cancels a fetch still in progress when a newer cache emission
                // arrives.
                when (it) {
                    is AvailabilityState.Available -> it.result.toFeatureFlags()
                    else -> getGlobalSettingsNetworkSuspend(ownerId)
                }
            }
        }
    }

    override suspend fun getGlobalSettingsSuspend(
        ownerId: Int,
        source: DataSource?,
    ): WapGlobalSettings2 {
        return when (source) {
            // A null row from getById throws via error. No AvailabilityState conversion is applied
            // here, unlike in the null-source branch below.
            DataSource.CacheFirstSource -> cachedWapGlobalSettingsService.getById(ownerId)?.toFeatureFlags()
                ?: error("Global Settings not found in cache")

            is DataSource.CachingOptions ->
                getGlobalSettingsNetworkSuspend(ownerId, source.skipCaching)

            DataSource.NetworkSource -> getGlobalSettingsNetworkSuspend(ownerId, false)

            // No source given: read the cache and fall back to the network.
            null -> cachedWapGlobalSettingsService.getById(ownerId).toCachedResult().let {
                when (it) {
                    is AvailabilityState.Available -> it.result.toFeatureFlags()
                    else -> getGlobalSettingsNetworkSuspend(ownerId)
                }
            }

        }
    }

    override fun getLocationList(
        params: FindWapLocationsParam,
        source: DataSource?
    ): Flow<List<WapLocationEntity>> {
        // The null case feeds the cache flow into transformLatest with a wrapper built from this
        // repository and the params. Because of transformLatest, each new cache emission cancels
        // and restarts the transform.
        return when (source) {
            is DataSource.CacheFirstSource -> LocationRepositoryImplGetLocationListInlinedMapClosure(getLocationListCacheFlow(params))

            is DataSource.NetworkSource -> getLocationListNetworkFlow(params)

            is DataSource.CachingOptions -> getLocationListNetworkFlow(params, source.skipCaching)

            // No source given: read the cache and fall back to the network.
            null -> getLocationListCacheFlow(params).transformLatest(
                LocationRepositoryImplGetLocationListInlinedFlatMapLatestClosure(this, params)
            )
        }
    }

    /**
     * Internal and cold: each collection issues one request through getLocationListNetworkSuspend
     * and emits its list once.
     */
    internal fun getLocationListNetworkFlow(
        params: FindWapLocationsParam,
        skipCaching: Boolean = false
    ): Flow<List<WapLocationEntity>> = flow {
        emit(getLocationListNetworkSuspend(params, skipCaching))
    }


    /**
     * The class token List::class.java cannot carry the element type, so the coalesced result
     * comes back as a raw List. It is cast at the end, which is why the unchecked warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun getLocationListNetworkSuspend(
        params: FindWapLocationsParam,
        skipCaching: Boolean = false
    ): List<WapLocationEntity> = withCoalescingProxy(params, List::class.java,"getLocationListNetworkSuspend", null){
        // Replies whose gym is null are skipped, so the list can be shorter than the API reply.
        // For example, with three replies and one null gym, two locations are kept and cached.
        val locations = mutableListOf<WapLocationEntity>().apply {
            remoteWapService.getAllGyms(params.ownerId).map {
                it.gym?.toStudio()
            }.forEach {
                if (it != null) {
                    add(it)
                }
            }
        }
        // Fetched rows are inserted only when caching is allowed. Nothing here deletes cached rows
        // that are absent from this reply.
        if(!skipCaching){
            cachedWapLocationService.insertLocations(locations)
        }
        locations
    } as List<WapLocationEntity>
}
