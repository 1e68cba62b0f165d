/*
 * Converts a subscriber tab search request for a site into cache parameters. The object offers the
 * same conversion as a plain function call.
 */
package app.mapper3

import app.cache.params.FindSubscriberTabsCacheParam
import com.weldaza.fma.core.domain.SubscriberTabSortOrderEntity
import app.params2.FindSubscriberTabsParam

/**
 * Sort entries keep their given order.
 */
internal fun FindSubscriberTabsParam.toSubscriberTabSortState(): FindSubscriberTabsCacheParam = FindSubscriberTabsCacheParam(
    siteId = this.siteId,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toSubscriberTabSortPair(isAscending) }
)

internal fun SubscriberTabSortOrderEntity.toSubscriberTabSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    // ID maps to "tab_id" and NAME to "consumer_mode_name", so these keys differ from the enum
    // names.
    SubscriberTabSortOrderEntity.ID -> "tab_id" to isAscending
    SubscriberTabSortOrderEntity.NAME -> "consumer_mode_name" to isAscending
    // SORT_ORDER is keyed as "sort_order".
    SubscriberTabSortOrderEntity.SORT_ORDER -> "sort_order" to isAscending
}

object SubscriberTabSortMapper {
    fun toSubscriberTabSortState(param: FindSubscriberTabsParam): FindSubscriberTabsCacheParam = param.toSubscriberTabSortState()
}
