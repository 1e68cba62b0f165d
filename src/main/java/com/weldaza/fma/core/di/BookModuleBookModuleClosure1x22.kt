/*
 * Creates a Retrofit-backed AppointmentTypeService from the scope's Retrofit.Builder and the
 * authenticated OkHttpClient.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AppointmentTypeService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookModuleBookModuleClosure1x22 : Function2<Scope, ParametersHolder, AppointmentTypeService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppointmentTypeService {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(getOkHttpAuthenticatedKey())
        // The base URL is the HttpUrl registered under getGatewayKey(), not connectApiUrl as in
        // the enrollment factories; create then returns a proxy for the interface's calls.
        return builder.baseUrl(
            scope.get<HttpUrl>(getGatewayKey())
        ).client(client)
            .build().create(AppointmentTypeService::class.java)
    }
}
