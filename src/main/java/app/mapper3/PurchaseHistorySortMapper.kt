package app.mapper3

import app.cache.params.FindPurchaseHistoryCacheParam
import app.params2.FindPurchaseHistoryParam

/**
 * Builds the cache query for a user's purchase history at one site. Paging values are copied, and
 * userId is unwrapped to its raw value.
 */
internal fun FindPurchaseHistoryParam.toPurchaseHistorySortState(): FindPurchaseHistoryCacheParam = FindPurchaseHistoryCacheParam(
    userId = this.userId.value,
    siteId = this.siteId,
    page = this.page,
    pageSize = this.pageSize,
    sortOrder = sortOrder.map { (order, isChronological) -> order.toPurchaseHistorySortPair(isChronological) }
)
