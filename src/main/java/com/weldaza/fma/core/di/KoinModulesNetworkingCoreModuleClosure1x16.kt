/*
 * Returns an OkHttpClient.Builder rather than a built client, made by
 * createNetworkOkHttpClientBuilder with the scope's ConnectivityChecker as networkMonitor, so
 * callers can still add settings before calling build().
 */
package com.weldaza.fma.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConnectivityChecker

internal object KoinModulesNetworkingCoreModuleClosure1x16 : Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OkHttpClient.Builder =
        createNetworkOkHttpClientBuilder(
            networkMonitor = scope.get<ConnectivityChecker>(qualifier = null, parameters = null)
        )
}
