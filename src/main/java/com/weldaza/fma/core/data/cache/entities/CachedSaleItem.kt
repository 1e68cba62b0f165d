/*
 * Room entity that stores one sale as a row in the "purchase_history" table, holding its
 * description, date, BigDecimal amount, optional site and user.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "purchase_history")
data class CachedSaleItem(
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "sale_date")
    val saleDate: Long,
    @ColumnInfo(name = "purchase_amount")
    val purchaseAmount: BigDecimal,
    @ColumnInfo(name = "site_id")
    val siteId: String?,
    @ColumnInfo(name = "user_id")
    val userId: String,
) : CachedEntity() {
    /**
     * This key sits in the class body, not the constructor. It is null until Room assigns it on
     * insert, and it is left out of equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var saleItemId: Int? = null

    companion object
}
