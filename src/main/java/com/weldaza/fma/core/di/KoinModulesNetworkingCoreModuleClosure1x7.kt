/*
 * Koin definition that turns the gateway string of the current endpoint into an okhttp HttpUrl.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Gateway base URL taken from the current endpoint configuration.
internal data object KoinModulesNetworkingCoreModuleClosure1x7 : (Scope, ParametersHolder) -> HttpUrl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        // toHttpUrl throws IllegalArgumentException when the string is not a well-formed http or
        // https URL, so a bad configuration fails while this is being resolved.
        return scope.get<EndpointProvider>().endpoint.gateway.toHttpUrl()
    }
}
