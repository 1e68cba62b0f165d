package app.mapper3

import app.cache.params.FindWapLocationsCacheParam
import app.params2.FindWapLocationsParam

internal fun FindWapLocationsParam.toWapLocationSortState(): FindWapLocationsCacheParam = FindWapLocationsCacheParam(
    count = this.count,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toWapLocationSortPair(isAscending) }
)
