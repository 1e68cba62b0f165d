package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import kotlinx.coroutines.flow.Flow
import mapper.toTransactionEntity
import app.model2.SaleItemEntity

@Dao
abstract class PurchaseHistoryDao : BaseDao<CachedSaleItem>() {

    @Transaction
    open suspend fun purgeAndStorePurchaseHistory(
        userId: String,
        siteId: String,
        purchaseHistory: List<SaleItemEntity>,
    ) {
        deleteAllPurchaseHistory()
        insertPurchaseHistory(userId, siteId, purchaseHistory)
    }

    suspend fun insertPurchaseHistory(userId: String, siteId: String, purchaseHistory: List<SaleItemEntity>) {
        upsertAll(purchaseHistory.map {
            it.toTransactionEntity(userId, siteId)
        })
    }

    @Query("SELECT * FROM purchase_history WHERE user_id = :userId AND site_id = :siteId ORDER BY :orderBy")
    abstract fun observePurchaseHistory(
        userId: String,
        siteId: String,
        orderBy: String,
    ): Flow<List<CachedSaleItem>>

    @Query("DELETE FROM purchase_history")
    abstract suspend fun deleteAllPurchaseHistory()

    private val tableName = "purchase_history"

    companion object
}
