/*
 * Builds the cache query for locations. The count passes through unchanged, and each sort entry
 * becomes a string key with its direction.
 */
package app.mapper3

import app.cache.params.FindWapLocationsCacheParam
import app.params2.FindWapLocationsParam
import com.weldaza.fma.core.domain.WapLocationSortOrderEntity

internal fun FindWapLocationsParam.toWapLocationSortState(): FindWapLocationsCacheParam = FindWapLocationsCacheParam(
    count = this.count,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toWapLocationSortPair(isAscending) }
)

internal fun WapLocationSortOrderEntity.toWapLocationSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    // NAME is keyed as "location_name", while STATE and COUNTRY use their own names in lower case.
    WapLocationSortOrderEntity.NAME -> "location_name" to isAscending
    WapLocationSortOrderEntity.STATE -> "state" to isAscending
    WapLocationSortOrderEntity.COUNTRY -> "country" to isAscending
}
