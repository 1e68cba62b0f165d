/*
 * Koin definition that turns the connect string of the current endpoint into an okhttp HttpUrl.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object KoinModulesNetworkingCoreModuleClosure1x9 : (Scope, ParametersHolder) -> HttpUrl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        // toHttpUrl throws IllegalArgumentException on a string that is not a valid http or https
        // URL.
        return scope.get<EndpointProvider>().endpoint.connect.toHttpUrl()
    }
}
