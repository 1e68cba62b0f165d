/*
 * Koin definition building the UserProfileService Retrofit proxy; unlike the SiteSettingsApi and
 * UserEmailService definitions, it targets the Connect API base URL and uses the client under the
 * authenticated OkHttp qualifier.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.UserProfileService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object KoinModulesNetworkingCoreModuleClosure1x40 : Function2<Scope, ParametersHolder, UserProfileService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProfileService {
        val retrofitBuilder = scope.get<Retrofit.Builder>()
        val okHttpClient = scope.get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey())
        // baseUrl and client set these values on the resolved builder object itself, and build()
        // then copies them into a new Retrofit instance.
        return retrofitBuilder
            .baseUrl(scope.get<HttpUrl>(qualifier = getConnectApiKey()))
            .client(okHttpClient)
            .build()
            .create(UserProfileService::class.java)
    }
}
