/*
 * Builds the AppointmentVisitService Retrofit implementation for Koin. It takes the
 * Retrofit.Builder from the scope, sets the base URL to the HttpUrl registered under
 * getConnectApiKey(), attaches the authenticated client, then generates the interface.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AppointmentVisitService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookModuleBookModuleClosure1x23: Function2<Scope, ParametersHolder, AppointmentVisitService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppointmentVisitService {
        val builder = scope.get<Retrofit.Builder>()
        // Resolved by qualifier, so an unqualified OkHttpClient binding is never picked up here.
        val client = scope.get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey())
        return builder
            .baseUrl(scope.get<HttpUrl>(qualifier = getConnectApiKey()))
            .client(client)
            .build()
            .create(AppointmentVisitService::class.java)
    }

}
