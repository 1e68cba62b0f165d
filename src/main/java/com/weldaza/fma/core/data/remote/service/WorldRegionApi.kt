/*
 * Loads the country list and, for a chosen country id, its provinces. Both come back as plain
 * lists from the worldregions REST paths.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.Country
import com.weldaza.fma.core.data.remote.model.Province
import retrofit2.http.GET
import retrofit2.http.Path

interface WorldRegionApi {
    @GET("rest/worldregions/country/{countryId}/Province")
    suspend fun getProvinces(@Path("countryId") countryId: Int): List<Province>

    @GET("rest/worldregions/country")
    suspend fun getCountries(): List<Country>
}
