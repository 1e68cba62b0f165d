/*
 * Resolves endpoint.fitmetrixApi from the EndpointProvider and converts it with toHttpUrl, so this
 * definition fails with IllegalArgumentException if the value is not a parsable HTTP URL.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x15 : Function2<Scope, ParametersHolder, HttpUrl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpUrl =
        scope.get<EndpointProvider>(qualifier = null, parameters = null).endpoint.fitmetrixApi.toHttpUrl()
}
