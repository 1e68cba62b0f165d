/*
 * Suspending category and difficulty lookups, plus a cache fetch given a TTL in seconds;
 * getCategory can return null.
 */
package videos

import cache.CacheResult

interface CategoryDataSource {
    suspend fun fetchCache(ttlSeconds: Int): CacheResult
    suspend fun getDifficulty(difficultyId: String): Difficulty
    suspend fun getCategory(categoryId: String): Category?
    suspend fun getAllCategories(): List<Category>
}
