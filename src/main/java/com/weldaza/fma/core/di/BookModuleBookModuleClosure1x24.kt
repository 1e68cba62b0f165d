/*
 * Creates the BookingService Retrofit implementation from the scope's Retrofit.Builder and
 * authenticated OkHttpClient.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.BookingService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookModuleBookModuleClosure1x24: Function2<Scope, ParametersHolder, BookingService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingService {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey())
        // Only the base URL qualifier (getRestApiKey rather than getConnectApiKey) differs from
        // the AppointmentVisitService factory.
        return builder
            .baseUrl(scope.get<HttpUrl>(qualifier = getRestApiKey()))
            .client(client)
            .build()
            .create(BookingService::class.java)
    }
}
