/*
 * Koin definition producing the Retrofit proxy for SiteSettingsApi: it takes the Retrofit builder
 * from the scope, points it at the REST API base URL and routes calls through the client under the
 * anonymous OkHttp qualifier.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.SiteSettingsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object KoinModulesNetworkingCoreModuleClosure1x30 : Function2<Scope, ParametersHolder, SiteSettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteSettingsApi {
        val retrofitBuilder = scope.get<Retrofit.Builder>()
        val okHttpClient = scope.get<OkHttpClient>(qualifier = getOkHttpAnonymousKey())
        // Retrofit throws IllegalArgumentException if the base URL's path does not end in a slash,
        // so the qualified HttpUrl must end that way.
        return retrofitBuilder
            .baseUrl(scope.get<HttpUrl>(qualifier = getRestApiKey()))
            .client(okHttpClient)
            .build()
            .create(SiteSettingsApi::class.java)
    }
}
