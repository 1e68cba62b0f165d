/*
 * Supplies Koin with the PickASpotApi.Environment that pickASpotEnvironment derives from the
 * EndpointProvider resolved in the requesting scope; request parameters are not read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import com.mindbodyonline.pickaspot.api.PickASpotApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x4 : Function2<Scope, ParametersHolder, PickASpotApi.Environment> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PickASpotApi.Environment {
        return pickASpotEnvironment(scope.get<EndpointProvider>())
    }
}
