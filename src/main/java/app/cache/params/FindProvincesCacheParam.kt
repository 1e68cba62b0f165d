/*
 * Pairs a CachedCountry with a sort order; equality relies on CachedCountry's own equals.
 */
package app.cache.params

import com.weldaza.fma.core.data.cache.entities.CachedCountry

data class FindProvincesCacheParam(
    val country: CachedCountry,
    val sortOrder: List<Pair<String, Boolean>>,
)
