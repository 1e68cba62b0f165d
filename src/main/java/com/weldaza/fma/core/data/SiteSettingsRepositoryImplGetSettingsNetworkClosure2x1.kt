/*
 * A suspend function object that asks the repository's networkService for the settings of the
 * stored siteId, passes an empty list as the second argument, and returns the raw Retrofit
 * response.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.SiteSetting
import retrofit2.Response

internal class SiteSettingsRepositoryImplGetSettingsNetworkClosure2x1(
    private val siteSettingsRepository: SiteSettingsRepositoryImpl,
    private val siteId: String
) : suspend () -> Response<RestApiResponse<ArrayList<SiteSetting<*>>>> {

    override suspend fun invoke(): Response<RestApiResponse<ArrayList<SiteSetting<*>>>> =
        siteSettingsRepository.networkService.fetchSettings(siteId, emptyList())
}
