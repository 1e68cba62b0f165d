/*
 * Keeps favorite location ids in a local DAO by passing adds, reads and removals straight through
 * to it.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.FavoriteWapLocationDao
import repository.FavoriteService

internal class FavoriteLocationIdRepositoryImpl(
    private val cachedFavoriteLocationService: FavoriteWapLocationDao,
) : FavoriteService {

    override suspend fun addFavorites(ids: List<Long>) {
        cachedFavoriteLocationService.insertFavorites(ids)
    }

    override suspend fun getFavoriteIds(): List<Long> {
        // A null result from the DAO becomes an empty list.
        return cachedFavoriteLocationService
            .getFavorites()
            ?.map { it.wapLocationId }.orEmpty()
    }

    override suspend fun removeFavorite(id: Long) {
        cachedFavoriteLocationService.deleteFavoriteByLocationId(id)
    }

}
