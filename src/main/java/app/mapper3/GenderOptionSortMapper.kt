/*
 * Converts a gender option search request into cache parameters, mapping each sort enum to a
 * string key. The object offers the same conversion as a plain function call.
 */
package app.mapper3

import app.cache.params.GetGenderOptionsCacheParam
import com.weldaza.fma.core.domain.GenderOptionSortOrderEntity
import app.params2.FindGenderOptionsParam

/**
 * siteId is copied as is, and the sort entries keep their order.
 */
internal fun FindGenderOptionsParam.toGenderOptionSortState(): GetGenderOptionsCacheParam = GetGenderOptionsCacheParam(
    siteId = this.siteId,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toGenderOptionSortPair(isAscending) }
)

internal fun GenderOptionSortOrderEntity.toGenderOptionSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    GenderOptionSortOrderEntity.ID -> "id" to isAscending
    // NAME maps to "gender_option_name", not to "name" as the countries mapper does.
    GenderOptionSortOrderEntity.NAME -> "gender_option_name" to isAscending
}

object GenderOptionSortMapper {
    fun toGenderOptionSortState(param: FindGenderOptionsParam): GetGenderOptionsCacheParam = param.toGenderOptionSortState()
}
