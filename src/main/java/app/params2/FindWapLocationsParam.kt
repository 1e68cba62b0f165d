/*
 * Holds an owner id plus a count and sort keys, both optional.
 */
package app.params2

import com.weldaza.fma.core.domain.WapLocationSortOrderEntity

data class FindWapLocationsParam(
    val ownerId: Int,
    val count: Int = Int.MAX_VALUE,
    val sortOrder: List<Pair<WapLocationSortOrderEntity, Boolean>> = emptyList()
)
