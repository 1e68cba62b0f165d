/*
 * Koin definition that builds AppointmentsDataSource through AppointmentsDataSourceFactory from an
 * authenticated OkHttpClient and the URL that performanceMetricsUrl derives from EndpointProvider.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.api.ranks.AppointmentsDataSource
import remoteapi.AppointmentsDataSourceFactory

internal data object KoinModulesNetworkingCoreModuleClosure1x55 : (Scope, ParametersHolder) -> AppointmentsDataSource {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentsDataSource {
        // The client is looked up under the qualifier from getOkHttpAuthenticatedKey(), so an
        // unqualified OkHttpClient will not satisfy it.
        return AppointmentsDataSourceFactory.create(
            scope.get<OkHttpClient>(getOkHttpAuthenticatedKey()),
            performanceMetricsUrl(scope.get<EndpointProvider>()),
        )
    }
}
