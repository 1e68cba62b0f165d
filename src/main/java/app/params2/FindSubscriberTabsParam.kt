/*
 * Holds a site id, a consumer-tab flag and sort keys each paired with a Boolean.
 */
package app.params2

import com.weldaza.fma.core.domain.SubscriberTabSortOrderEntity

data class FindSubscriberTabsParam(
    val siteId: Long,
    val includeConsumerTabs: Boolean,
    val sortOrder: List<Pair<SubscriberTabSortOrderEntity, Boolean>>,
)
