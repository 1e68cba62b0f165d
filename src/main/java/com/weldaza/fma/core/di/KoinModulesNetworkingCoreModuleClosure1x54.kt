/*
 * Koin definition that builds the ClientRanksApi through ClientRanksApiFactory from an
 * authenticated OkHttpClient and the URL that progressTrackingUrl derives from EndpointProvider.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.api.ranks.ProgressTrackingService as ClientRanksApi
import remoteapi.ClientRanksApiFactory

internal data object KoinModulesNetworkingCoreModuleClosure1x54 : (Scope, ParametersHolder) -> ClientRanksApi {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ClientRanksApi {
        // Both inputs come from the given scope each time this runs, and Koin throws if either
        // definition is missing.
        return ClientRanksApiFactory.create(
            scope.get<OkHttpClient>(getOkHttpAuthenticatedKey()),
            progressTrackingUrl(scope.get<EndpointProvider>()),
        )
    }
}
