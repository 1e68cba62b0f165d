/*
 * Serves staff data for a site. Single staff profiles come from a local cache of CachedStaff rows
 * or from the REST service, and full staff lists come page by page from the Connect service.
 * Profile lookups pick their path from the DataSource. A stale or missing cache row counts as a
 * miss, and network fetches write their result back into the cache unless told to skip it. List
 * loading reports failures as a StaffState, while profile lookups throw when nothing is found.
 */
package com.weldaza.fma.core.data

import errors.ApiErrors
import app.cache.isOlderThan
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.cache.entities.CachedStaff
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.core.data.remote.exception.RemoteDataNotFoundException
import com.weldaza.fma.core.data.remote.model.Staff
import app.mapper3.toSiteEntity
import app.mapper.toLegacyStaff
import app.mapper.toStaff
import app.model2.StaffEntity
import staff.api.RemoteConnectStaffService
import staff.api.RemoteRestStaffService
import repository.DataSource
import repository.DataSource.CacheFirstSource
import repository.DataSource.CachingOptions
import repository.DataSource.NetworkSource
import repository.StaffService
import app.mapper2.ClientMapper
import staffstate.StaffState

/**
 * [StaffService] backed by the REST and Connect staff services, with single staff
 * records kept in a local cache.
 */
class StaffRepositoryImpl(
    private val remoteRestStaffService: RemoteRestStaffService,
    private val remoteConnectStaffService: RemoteConnectStaffService,
    private val cacheStaffService: StaffDao,
) : StaffService {

    /**
     * Requests pages and moves the offset forward by the number of records each page returned. It
     * stops once the collected count reaches the total given in the page metadata. For example,
     * with a total of 25 and a pageSize of 10, it requests offsets 0, 10 and 20 and stops after 25
     * records. A failed response, a bad body, an empty page or an exception ends the loop with an
     * ErrorState, and any pages already gathered are dropped.
     */
    private suspend fun getAllStaffFromNetwork(pageSize: Int, siteId: String): StaffState {
        if (siteId.isEmpty()) {
            return StaffState.ErrorState("Site Id is invalid")
        }
        val staffs = mutableListOf<StaffEntity>()
        var offset = 0
        try {
            // Request pages until the reported total has been collected
            while (true) {
                val response = remoteConnectStaffService.fetchStaffPage(siteId, pageSize, offset)
                if (response.isSuccessful) {
                    val staffResponse = response.body()
                    val totalStaff = staffResponse?.meta?.page?.total ?: 0
                    // A missing body or missing metadata also gives a total of 0, so a null body
                    // is reported here as a zero total and never reaches the null-body check
                    // below.
                    if (totalStaff == 0) {
                        return StaffState.ErrorState("Total staff returned 0")
                    }
                    val staffList = staffResponse?.data
                    if (staffResponse == null) {
                        return StaffState.ErrorState("Response body returned null")
                    }
                    if (staffList == null) {
                        return StaffState.ErrorState("Response body data returned null")
                    }
                    // Without this check, an empty page would leave the offset unchanged and the
                    // same page would be requested forever.
                    if (staffList.isEmpty()) {
                        return StaffState.ErrorState("Response list is empty")
                    }
                    staffs.addAll(staffList.map { it.toStaff() })
                    offset += staffList.size
                    // Uses >= rather than ==, so a response that returns more records than the
                    // total still ends the loop.
                    if (staffs.size >= totalStaff) {
                        return StaffState.LoadedState(staffs)
                    }
                } else {
                    val responseError = ApiErrors.toError(response.code(), response.message())
                    return StaffState.ErrorState(responseError.message)
                }
            }
        } catch (e: Exception) {
            return StaffState.ErrorState(e.message)
        }
    }

    /**
     * Returns Unavailable for a row that isOlderThan judges stale, Available for a fresh row, and
     * Loading when no row exists. Callers treat both non-Available states as a miss.
     */
    private suspend fun getStaffFromCache(
        staffId: Long,
        siteId: String,
    ): AvailabilityState<CachedStaff> {
        val staff = cacheStaffService.getStaff(staffId, siteId)
        return staff?.let {
            if (it.isOlderThan()) {
                AvailabilityState.Unavailable
            } else {
                AvailabilityState.Available(it)
            }
        } ?: AvailabilityState.Loading
    }

    /**
     * Asks the REST service for the one id and uses only the first record returned. Unless
     * skipCache is set, the record is upserted into the cache under this site, so later cache
     * reads can find it.
     */
    private suspend fun getStaffFromNetwork(
        staffId: Long,
        siteId: String,
        skipCache: Boolean = false,
    ): StaffEntity {
        val staffResponse = remoteRestStaffService.getStaffByIds(listOf(staffId), siteId)
        if (staffResponse.isEmpty()) {
            throw RemoteDataNotFoundException("Staff not found in remote")
        } else {
            val staff = staffResponse.first().toLegacyStaff()
            if (!skipCache) {
                cacheStaffService.upsert(staff.toSiteEntity(siteId))
            }
            return staff
        }
    }

    /**
     * The CachingOptions branch lets the caller skip the cache write. NetworkSource always writes
     * the result to the cache.
     */
    override suspend fun getStaffProfile(
        staffId: Long,
        siteId: String,
        source: DataSource,
    ): StaffEntity = when (source) {
        is CachingOptions -> getStaffFromNetwork(staffId, siteId, source.skipCaching)
        // Reads the cache only. A stale or absent row throws instead of falling back to the
        // network.
        CacheFirstSource -> {
            val cacheResult = getStaffFromCache(staffId, siteId)
            if (cacheResult is AvailabilityState.Available) {
                ClientMapper.toClient(cacheResult.result)
            } else {
                throw DataNotFoundException("Staff not found in cache")
            }
        }
        is NetworkSource -> getStaffFromNetwork(staffId, siteId)
        // No source given: use the cache and fall back to the network on a miss
        null -> {
            val cacheResult = getStaffFromCache(staffId, siteId)
            if (cacheResult is AvailabilityState.Available) {
                ClientMapper.toClient(cacheResult.result)
            } else {
                getStaffFromNetwork(staffId, siteId)
            }
        }
    }

    override suspend fun getStaffPage(siteId: String, pageSize: Int): StaffState {
        return getAllStaffFromNetwork(pageSize, siteId)
    }
}
