/*
 * Reads countries and provinces, and each is offered both as a suspend call that returns a list
 * and as a Flow of lists. In the suspend forms the DataSource defaults to null, while the Flow
 * forms require one.
 */
package repository

import app.model2.CountryEntity
import app.model2.Province2
import app.params2.FindCountriesParam
import app.params2.FindProvincesParam
import kotlinx.coroutines.flow.Flow

interface CountryService {
    suspend fun getCountriesSuspend(param: FindCountriesParam, source: DataSource? = null): List<CountryEntity>
    fun getCountries(param: FindCountriesParam, source: DataSource): Flow<List<CountryEntity>>
    fun getProvinces(param: FindProvincesParam, source: DataSource): Flow<List<Province2>>
    suspend fun getProvincesSuspend(param: FindProvincesParam, source: DataSource? = null): List<Province2>
}
