/*
 * Turns a sale item into a cached sale row for the given user and site, storing saleDate by its
 * time value.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import app.model2.SaleItemEntity

internal fun SaleItemEntity.toTransactionEntity(userId: String, siteId: String): CachedSaleItem = CachedSaleItem(
    description = description,
    saleDate = saleDate.time,
    purchaseAmount = purchaseAmount,
    siteId = siteId,
    userId = userId
)
