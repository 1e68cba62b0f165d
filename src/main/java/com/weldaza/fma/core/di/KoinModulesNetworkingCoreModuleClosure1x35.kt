/*
 * Koin definition producing an OkHttpClient by building the builder registered under the base
 * OkHttp qualifier.
 */
package com.weldaza.fma.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x35 : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Each call to build() yields a new client from the builder's current settings.
        return scope.get<OkHttpClient.Builder>(qualifier = getOkHttpBaseKey()).build()
    }
}
