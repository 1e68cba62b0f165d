/*
 * Wraps a cached sale item as SaleItemEntity, building a java.util.Date from saleDate and copying
 * the rest.
 */
package app.mapper2

import app.model2.SaleItemEntity
import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import java.util.Date

internal fun CachedSaleItem.toTimedEntity() : SaleItemEntity = SaleItemEntity(
    description = description,
    saleDate = Date(saleDate),
    purchaseAmount = purchaseAmount,
)
