/*
 * Translates a country search request into cache query parameters that use string sort keys.
 */
package app.mapper3

import app.cache.params.FindCountriesCacheParam
import com.weldaza.fma.core.domain.CountriesSortOrderEntity
import app.params2.FindCountriesParam

/**
 * Keeps the sort entries in the order given, and an empty sort list yields an empty one.
 */
internal fun FindCountriesParam.toCountriesSortState(): FindCountriesCacheParam =
    FindCountriesCacheParam(sortOrder = sortOrder.map { (order, isAscending) -> order.toCountriesSortPair(isAscending) })

internal fun CountriesSortOrderEntity.toCountriesSortPair(isAscending: Boolean): Pair<String, Boolean> =
    when (this) {
        CountriesSortOrderEntity.ID -> "id" to isAscending
        CountriesSortOrderEntity.NAME -> "name" to isAscending
    }
