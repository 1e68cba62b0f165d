package repository

interface FavoriteService {
    suspend fun removeFavorites(ids: List<Long>)
    suspend fun getFavoriteIds(): List<Long>
    suspend fun removeFavorite(id: Long)
}
