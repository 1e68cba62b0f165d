/*
 * Copies cached countries and provinces field by field into the app's country and province models.
 * List order and size are kept, so an empty cache list gives an empty result.
 */
package mapper

import app.model2.CountryEntity
import app.model2.Province2
import com.weldaza.fma.core.data.cache.entities.CachedCountry
import com.weldaza.fma.core.data.cache.entities.CachedProvince

fun List<CachedCountry>.toCountries(): List<CountryEntity> = map { country ->
    CountryEntity(
        id = country.id,
        name = country.name,
        code = country.code,
        phoneCode = country.phoneCode,
    )
}

fun List<CachedProvince>.toProvincesResult(): List<Province2> = map { province ->
    Province2(
        id = province.id,
        name = province.name,
        code = province.code,
        countryCode = province.countryCode,
        countryId = province.countryId,
    )
}
