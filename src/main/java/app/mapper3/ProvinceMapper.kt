/*
 * Converts cached province rows into Province2 models field for field; fromCache applies this to
 * an untyped list and silently drops elements of any other type.
 */
package app.mapper3

import app.model2.Province2
import com.weldaza.fma.core.data.cache.entities.CachedProvince

fun CachedProvince.toProvince(): Province2 = Province2(
    id = id,
    name = name,
    code = code,
    countryCode = countryCode,
    countryId = countryId,
)

object ProvinceMapper {
    /** Maps the cached provinces among [cached] to [Province2]. */
    fun fromCache(cached: List<*>): List<Province2> = cached.filterIsInstance<CachedProvince>().map { it.toProvince() }
}
