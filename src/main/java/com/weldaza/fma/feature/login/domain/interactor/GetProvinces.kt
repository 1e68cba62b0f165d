/*
 * Reads the provinces of one country through CountryService, sorted by name with the sort flag
 * true, either as a Flow via invoke or once via the suspending fetchProvinces. Setting
 * forceRefresh picks the network source in both. Otherwise invoke asks for CachingOptions, while
 * fetchProvinces passes a null source.
 */
package com.weldaza.fma.feature.login.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.Province2 as Province
import app.model2.UseCase
import app.params.GetProvincesParam
import app.params2.FindProvincesParam
import com.weldaza.fma.core.domain.ProvincesSortOrderEntity
import kotlinx.coroutines.flow.Flow
import repository.DataSource
import repository.CountryService

@StabilityInferred(parameters = 0)
class GetProvinces(private val worldRegionsRepository: CountryService) :
    UseCase<GetProvincesParam, List<Province>> {

    override fun invoke(param: GetProvincesParam?): Flow<List<Province>> {
        // A null parameter is rejected because the query needs param.country.
        if (param == null) {
            throw IllegalArgumentException()
        }
        return worldRegionsRepository.getProvinces(
            FindProvincesParam(
                country = param.country,
                sortOrder = listOf(ProvincesSortOrderEntity.NAME to true)
            ),
            source = if (param.forceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        )
    }

    /**
     * This method has no default parameter because every query must name a country; a non-forced
     * call passes a null source instead of CachingOptions.
     */
    suspend fun fetchProvinces(param: GetProvincesParam): List<Province> =
        worldRegionsRepository.getProvincesSuspend(
            FindProvincesParam(
                country = param.country,
                sortOrder = listOf(ProvincesSortOrderEntity.NAME to true)
            ),
            source = if (param.forceRefresh) DataSource.NetworkSource else null
        )
}
