package request

import com.weldaza.fma.core.domain.WapLocationSortOrderEntity

/**
 * Renames the constructor values: pageSize becomes count, which may be null, and sort becomes
 * sortOrder.
 */
class WapLocationsRequest(
    pageSize: Int? = null,
    sort: List<Pair<WapLocationSortOrderEntity, Boolean>> = emptyList(),
) {
    val count: Int? = pageSize
    val sortOrder: List<Pair<WapLocationSortOrderEntity, Boolean>> = sort
}
