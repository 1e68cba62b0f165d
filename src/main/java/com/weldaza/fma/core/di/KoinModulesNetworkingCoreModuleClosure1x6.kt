/*
 * Koin definition that supplies EndpointProvider by passing the Android context to
 * createEnvironmentManager.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object KoinModulesNetworkingCoreModuleClosure1x6 : (Scope, ParametersHolder) -> EndpointProvider {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): EndpointProvider {
        // androidContext() throws unless a context was registered when Koin was started.
        return createEnvironmentManager(scope.androidContext())
    }
}
