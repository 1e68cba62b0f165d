/*
 * Converts cached rows to country entities, skipping any element that is not a cached country, so
 * nulls and other types drop out silently.
 */
package regions

import app.model2.CountryEntity
import com.weldaza.fma.core.data.cache.entities.CachedCountry

object CountryMapper {
    /** The countries among the cached rows. */
    @JvmStatic
    fun fromCache(cached: List<*>): List<CountryEntity> =
        cached.filterIsInstance<CachedCountry>().map { country ->
            CountryEntity(
                id = country.id,
                name = country.name,
                code = country.code,
                phoneCode = country.phoneCode,
            )
        }
}
