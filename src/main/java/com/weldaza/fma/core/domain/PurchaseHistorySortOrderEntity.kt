/*
 * Sort keys for purchase history; SALE_DATE is the only one.
 */
package com.weldaza.fma.core.domain

enum class PurchaseHistorySortOrderEntity {
    SALE_DATE
}
