package com.weldaza.fma.core.domain

/**
 * Sort keys for subscriber tabs: by ID, NAME or SORT_ORDER.
 */
enum class SubscriberTabSortOrderEntity {
    ID, NAME, SORT_ORDER
}
