/*
 * Exposes endpoint.contentManagementApi as a plain String without parsing it, so a malformed value
 * shows up only where the string is used, not at resolution.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x12 : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): String =
        scope.get<EndpointProvider>(qualifier = null, parameters = null).endpoint.contentManagementApi
}
