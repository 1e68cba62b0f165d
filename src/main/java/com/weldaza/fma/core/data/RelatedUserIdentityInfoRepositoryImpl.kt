/*
 * Serves the list of related users either from a local DAO or from the user-account gateway call,
 * and separately keeps one selected related user in memory. getUserIdentityInfoList picks the path
 * from the DataSource. The cache-first path throws DataNotFoundException when the cache has
 * nothing available. The network paths map the account response and, unless told to skip, write
 * the result into the DAO. The set, get and observe methods all share one MutableStateFlow, and
 * clearUserIdentityInfo resets it and also empties the DAO.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.RelatedUserDao
import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.mindbodyonline.android.api.identity.UserGatewayApi
import app.mapper.toProfileDocuments as toProfiles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.mapper2.toProfiles
import repository.DataSource
import repository.UserIdentityService

class RelatedUserIdentityInfoRepositoryImpl(
    private val userGatewayApi: UserGatewayApi,
    private val cachedRelatedUserIdentityInfoService: RelatedUserDao
) : UserIdentityService {

    /**
     * Null means no related user is selected; a StateFlow skips values equal to the current one,
     * so setting the same user twice notifies observers once.
     */
    private var userIdentityInfoState = MutableStateFlow<ProfileUser.RelatedUser?>(null)

    private suspend fun getRelatedUserIdentityInfoFromCache(): AvailabilityState<List<CachedRelatedUserIdentityInfo>> {
        return cachedRelatedUserIdentityInfoService.getAllRelatedUsers()
            .toCachedResultList()
    }

    private suspend fun getRelatedUserIdentityInfoFromNetwork(skipCache: Boolean = false): List<ProfileUser.RelatedUser> {
        val relatedUserIdentityInfoList =
            userGatewayApi.getUserAccount().body()?.relatedUsers?.toProfiles().orEmpty()
        if (!skipCache) {
            cachedRelatedUserIdentityInfoService.insertRelatedUsers(relatedUserIdentityInfoList)
        }
        return relatedUserIdentityInfoList
    }

    override suspend fun getUserIdentityInfoList(source: DataSource): List<ProfileUser.RelatedUser> {
        return when (source) {
            DataSource.CacheFirstSource -> {
                val cachedUserIdentityInfoList = getRelatedUserIdentityInfoFromCache()
                // Any state other than Available, Loading included, is treated as a miss and
                // throws, while the null branch below falls back to the network instead.
                if (cachedUserIdentityInfoList is AvailabilityState.Available) {
                    cachedUserIdentityInfoList.result.toProfiles()
                } else {
                    throw DataNotFoundException("Related user identity info not found")
                }
            }

            is DataSource.NetworkSource -> {
                getRelatedUserIdentityInfoFromNetwork()
            }

            is DataSource.CachingOptions -> {
                // With skipCaching true, fresh data is returned without overwriting the cached
                // rows.
                getRelatedUserIdentityInfoFromNetwork(source.skipCaching)
            }

            // No source given: use the cache, fall back to the network
            null -> {
                val cachedUserIdentityInfoList = getRelatedUserIdentityInfoFromCache()
                if (cachedUserIdentityInfoList is AvailabilityState.Available) {
                    cachedUserIdentityInfoList.result.toProfiles()
                } else {
                    getRelatedUserIdentityInfoFromNetwork()
                }
            }
        }
    }

    override fun setUserIdentityInfo(userIdentityInfo: ProfileUser.RelatedUser?) {
        userIdentityInfoState.value = userIdentityInfo
    }

    override suspend fun clearUserIdentityInfo() {
        // The selection is cleared before the suspending delete, so observers see null even if the
        // delete fails or is cancelled.
        userIdentityInfoState.value = null
        cachedRelatedUserIdentityInfoService.deleteAllRelatedUsers()
    }

    override fun observeUserIdentityInfo(): Flow<ProfileUser.RelatedUser?> = userIdentityInfoState

    override fun getUserIdentityInfo(): ProfileUser.RelatedUser? {
        return userIdentityInfoState.value
    }

}
