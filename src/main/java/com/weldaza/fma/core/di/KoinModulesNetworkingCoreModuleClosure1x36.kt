/*
 * Koin definition for an OkHttpClient made by createAuthenticatedOkHttpClient from the base client
 * and the anonymous token parameter.
 */
package com.weldaza.fma.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x36 : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Its only difference from the 1x37 definition is the token-parameter qualifier, so
        // swapping keys swaps the two clients.
        return createAuthenticatedOkHttpClient(
            baseOkHttpClient = scope.get(qualifier = getOkHttpBaseKey()),
            tokenParam = scope.get(qualifier = getAnonTokenParamKey())
        )
    }
}
