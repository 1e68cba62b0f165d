/*
 * Converts a service category search request for a gym into cache parameters with string sort
 * keys. The object offers the same conversion as a plain function call.
 */
package app.mapper3

import app.cache.params.FindServiceCategoriesCacheParam
import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity
import app.params2.FindServiceCategoriesParam

/**
 * Sort entries keep their order, and an empty sort list yields an empty one.
 */
internal fun FindServiceCategoriesParam.toServiceCategorySortState(): FindServiceCategoriesCacheParam = FindServiceCategoriesCacheParam(
    gymId = this.gymId,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toServiceCategorySortPair(isAscending) }
)

/**
 * NAME and TYPE map to the lower-case keys "name" and "type".
 */
internal fun ServiceCategorySortOrderEntity.toServiceCategorySortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    ServiceCategorySortOrderEntity.NAME -> "name" to isAscending
    ServiceCategorySortOrderEntity.TYPE -> "type" to isAscending
}

object ServiceCategorySortMapper {
    fun toServiceCategorySortState(param: FindServiceCategoriesParam): FindServiceCategoriesCacheParam = param.toServiceCategorySortState()
}
