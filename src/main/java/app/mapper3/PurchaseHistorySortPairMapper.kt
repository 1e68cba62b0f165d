/*
 * Maps the only purchase history sort order, SALE_DATE, to its string key.
 */
package app.mapper3

import com.weldaza.fma.core.domain.PurchaseHistorySortOrderEntity

internal fun PurchaseHistorySortOrderEntity.toPurchaseHistorySortPair(isChronological: Boolean): Pair<String, Boolean> =
    when (this) {
        // isChronological becomes the direction flag unchanged.
        PurchaseHistorySortOrderEntity.SALE_DATE -> "sale_date" to isChronological
    }
