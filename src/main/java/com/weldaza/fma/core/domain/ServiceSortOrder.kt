package com.weldaza.fma.core.domain

/**
 * Service ordering: alphabetical, or by price in either direction.
 */
enum class ServiceSortOrder {
    ALPHABETICALLY, PRICE_ASCENDING, PRICE_DESCENDING
}
