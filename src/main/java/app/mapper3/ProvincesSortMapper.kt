/*
 * Translates a province search request into cache parameters that include the requested country.
 */
package app.mapper3

import app.cache.params.FindProvincesCacheParam
import com.weldaza.fma.core.domain.ProvincesSortOrderEntity
import app.mapper2.toCountryEntity
import app.params2.FindProvincesParam

/**
 * The country goes through toCountryEntity, so the cache parameter holds the converted country
 * rather than the request's own value.
 */
internal fun FindProvincesParam.toProvincesSortState(): FindProvincesCacheParam = FindProvincesCacheParam(
    country = country.toCountryEntity(),
    sortOrder = sortOrder.map { (order, isAscending) -> order.toProvincesSortPair(isAscending) }
)

internal fun ProvincesSortOrderEntity.toProvincesSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    ProvincesSortOrderEntity.ID -> "id" to isAscending
    ProvincesSortOrderEntity.NAME -> "name" to isAscending
}
