package repository

/**
 * Adds, lists and removes favorites, each identified by a Long id.
 */
interface FavoriteService {
    suspend fun addFavorites(ids: List<Long>)
    suspend fun getFavoriteIds(): List<Long>
    suspend fun removeFavorite(id: Long)
}
