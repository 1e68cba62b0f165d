/*
 * Reads the country list through CountryService, sorted by name with the sort flag true, either as
 * a Flow via invoke or once via the suspending fetchCountries. Setting forceRefresh picks the
 * network source in both. Otherwise invoke asks for CachingOptions, while fetchCountries passes a
 * null source.
 */
package com.weldaza.fma.feature.login.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.CountryEntity
import app.model2.UseCase
import app.params.GetCountriesParam
import app.params2.FindCountriesParam
import com.weldaza.fma.core.domain.CountriesSortOrderEntity
import kotlinx.coroutines.flow.Flow
import repository.DataSource
import repository.CountryService

@StabilityInferred(parameters = 0)
class GetCountries(private val worldRegionsRepository: CountryService) :
    UseCase<GetCountriesParam, List<CountryEntity>> {

    override operator fun invoke(param: GetCountriesParam?): Flow<List<CountryEntity>> {
        // A null parameter is rejected here, whereas fetchCountries falls back to a default
        // GetCountriesParam.
        if (param == null) {
            throw IllegalArgumentException()
        }
        return worldRegionsRepository.getCountries(
            FindCountriesParam(
                sortOrder = listOf(CountriesSortOrderEntity.NAME to true)
            ),
            source = if (param.forceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        )
    }

    /**
     * Unlike invoke, a non-forced call passes a null source rather than CachingOptions, leaving
     * the choice of source to getCountriesSuspend.
     */
    suspend fun fetchCountries(param: GetCountriesParam = GetCountriesParam()): List<CountryEntity> =
        worldRegionsRepository.getCountriesSuspend(
            FindCountriesParam(
                sortOrder = listOf(CountriesSortOrderEntity.NAME to true)
            ),
            source = if (param.forceRefresh) DataSource.NetworkSource else null
        )

}
