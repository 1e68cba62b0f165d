/*
 * Caches purchase history rows keyed by user and site. purgeAndStorePurchaseHistory empties the
 * table and upserts the mapped items in one transaction. observePurchaseHistory builds a
 * parameterized query, and its Flow re-emits after such writes.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import kotlinx.coroutines.flow.Flow
import app.mapper3.toTransactionEntity
import app.model2.SaleItemEntity

@Dao
abstract class PurchaseHistoryDao : BaseDao<CachedSaleItem>() {

    @Transaction
    open suspend fun purgeAndStorePurchaseHistory(
        userId: String,
        siteId: String,
        purchaseHistory: List<SaleItemEntity>,
    ) {
        // This clears the whole table before inserting, not just the rows for this user and site,
        // so rows for other users and sites are removed too.
        deleteAllPurchaseHistory()
        insertPurchaseHistory(userId, siteId, purchaseHistory)
    }

    suspend fun insertPurchaseHistory(userId: String, siteId: String, purchaseHistory: List<SaleItemEntity>) {
        // Each item is tagged with the given user and site through toTransactionEntity.
        upsertAll(purchaseHistory.map {
            it.toTransactionEntity(userId, siteId)
        })
    }

    /**
     * A blank orderBy leaves out the ORDER BY clause. Otherwise the string is appended unchanged,
     * so "date DESC" produces "... AND site_id = ? ORDER BY date DESC".
     */
    fun observePurchaseHistory(
        userId: String,
        siteId: String,
        orderBy: String,
    ): Flow<List<CachedSaleItem>> = observePurchaseHistory(
        SimpleSQLiteQuery(
            "SELECT * FROM purchase_history WHERE user_id = ? AND site_id = ?" +
                orderBy.takeIf { it.isNotBlank() }?.let { " ORDER BY $it" }.orEmpty(),
            arrayOf<Any>(userId, siteId),
        )
    )

    /**
     * Listing CachedSaleItem as observed makes Room re-run this raw query whenever that entity's
     * table changes.
     */
    @RawQuery(observedEntities = [CachedSaleItem::class])
    abstract fun observePurchaseHistory(query: SupportSQLiteQuery): Flow<List<CachedSaleItem>>

    @Query("DELETE FROM purchase_history")
    abstract suspend fun deleteAllPurchaseHistory()

    private val tableName = "purchase_history"

    companion object
}
