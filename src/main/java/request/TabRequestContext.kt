/*
 * Sort keys each paired with a boolean, plus whether to force the network.
 */
package request

import com.weldaza.fma.core.domain.SubscriberTabSortOrderEntity

data class TabRequestContext(
    val sortOrder: List<Pair<SubscriberTabSortOrderEntity, Boolean>> = emptyList(),
    val forceNetwork: Boolean = false,
)
