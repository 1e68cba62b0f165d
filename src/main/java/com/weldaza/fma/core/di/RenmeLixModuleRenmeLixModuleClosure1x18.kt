/*
 * Registers the IdentityGatewayApi client. It hands the factory a client looked up under the
 * qualifier that getOkHttpAuthenticatedKey returns, and a base URL that restApiUrl derives from
 * the EndpointProvider.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import identitygateway.IdentityGatewayApi
import identitygateway.IdentityGatewayApiFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This lookup is qualified, so an unqualified client definition will not satisfy it.
 */
internal object RenmeLixModuleRenmeLixModuleClosure1x18 : (Scope, ParametersHolder) -> IdentityGatewayApi {
    /**
     * Builds the [IdentityGatewayApi] from the authenticated OkHttpClient and the REST API URL.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): IdentityGatewayApi = IdentityGatewayApiFactory.create(
        scope.get(qualifier = getOkHttpAuthenticatedKey()),
        restApiUrl(scope.get<EndpointProvider>()),
    )
}
