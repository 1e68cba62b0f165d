/*
 * Serves the site list either from a locally observed cache or from a one-shot remote fetch, with
 * observePrograms choosing the path from the DataSource passed in. Cached emissions arrive wrapped
 * in AvailabilityState, and only the Available state yields items, each mapped through
 * MemberMapper. The network path maps the response with UserSiteMapper, stores it in the cache
 * unless told to skip, and emits it once.
 */
package com.weldaza.fma.core.data

import androidx.compose.runtime.internal.StabilityInferred
import app.mapper2.MemberMapper
import app.mapper2.UserSiteMapper
import app.model2.UserSiteEntity
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.entities.UserSiteEntity as CachedUserSiteEntity
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repository.DataSource
import repository.ProgramService

@StabilityInferred(parameters = 0)
class UserSitesRepositoryImpl(
    private val remoteUserService: UserSiteRemoteDataSource,
    private val cachedUserSiteService: UserSiteDao
) : ProgramService {


    private fun getCachedUserSites(): Flow<AvailabilityState<List<CachedUserSiteEntity>>> =
        cachedUserSiteService
            .observeUserSites()
            .asCachedResultFlowList()

    /**
     * @param skipUpdatingCache if true, the data fetched will not be locally cached
     * */
    private fun getUserSitesFromNetwork(skipUpdatingCache: Boolean = false): Flow<List<UserSiteEntity>> = flow {

        // The request runs inside the flow builder, so nothing is fetched until a collector
        // starts, and each new collection fetches again.
        val responseBody = remoteUserService.getUserSites()

        val userSites = responseBody.map {
            UserSiteMapper.toUserSite(it)
        }

        // The insert finishes before the emit, so a collector receives the list only after the
        // cache write returns.
        if (!skipUpdatingCache) {
            cachedUserSiteService.insertUserSites(userSites)
        }
        emit(userSites)

    }

    override fun observePrograms(source: DataSource): Flow<List<UserSiteEntity>> {
        return when (source) {
            DataSource.CacheFirstSource -> {
                getCachedUserSites().map { cachedResult ->
                    if (cachedResult is AvailabilityState.Available) {
                        cachedResult.result.map {
                            MemberMapper.toMember(it)
                        }
                    } else {
                        // Any state other than Available becomes an empty list, and this branch
                        // never falls back to the network.
                        emptyList()
                    }
                }
            }

            is DataSource.NetworkSource -> getUserSitesFromNetwork()
            is DataSource.CachingOptions -> {
                // A skipCaching value of true fetches without writing to the cache.
                getUserSitesFromNetwork(source.skipCaching)
            }

            null -> {
                // Default behavior is check cache first, then network if not available
                getCachedUserSites().flatMapLatest { cachedResult ->
                    if (cachedResult is AvailabilityState.Available) {
                        flow { emit(cachedResult.result.map { MemberMapper.toMember(it) }) }
                    } else {
                        // Because of flatMapLatest, this fetch is cancelled if the cache emits
                        // again before it completes.
                        getUserSitesFromNetwork()
                    }
                }
            }
        }
    }

}
