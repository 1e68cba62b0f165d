/*
 * Bundles the user, site, an optional date range, paging and sort pairs for a purchase history
 * query; either date may be null.
 */
package app.params2

import com.weldaza.fma.core.domain.PurchaseHistorySortOrderEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.util.Date

data class FindPurchaseHistoryParam(
    val userId: IdentityUserId,
    val siteId: String,
    val fromDate: Date?,
    val toDate: Date?,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<PurchaseHistorySortOrderEntity, Boolean>>,
) {
    companion object
}
