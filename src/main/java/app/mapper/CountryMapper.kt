/*
 * Maps remote Country records, singly or as a list, to CountryEntity, turning null name or code
 * into empty strings.
 */
package app.mapper

import app.model2.CountryEntity
import com.weldaza.fma.core.data.remote.model.Country

fun Country.toCountryModel(): CountryEntity
{
    return CountryEntity(
        id = this.id,
        name = this.name ?: "",
        code = this.code ?: "",
        phoneCode = this.phoneCode
    )
}

fun List<Country>.toCountryModels(): List<CountryEntity>
{
    return this.map { it.toCountryModel() }
}
