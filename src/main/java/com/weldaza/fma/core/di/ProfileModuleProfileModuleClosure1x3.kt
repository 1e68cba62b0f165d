/*
 * Koin factory that constructs AppointmentServiceLegacy from the scope's ApiClient.
 */
package com.weldaza.fma.core.di

import api.ApiClient
import api.AppointmentServiceLegacy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x3 : Function2<Scope, ParametersHolder, AppointmentServiceLegacy> {
    /**
     * Parameters are ignored; ProfileModuleProfileModuleClosure1x21 consumes this result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentServiceLegacy =
        AppointmentServiceLegacy(
            scope.get<ApiClient>(),
        )
}
