/*
 * Creates an MbDataClassService around the ApiClient resolved from the scope, following the same
 * single-argument pattern used for LocationService.
 */
package com.weldaza.fma.core.di

import api.ApiClient
import api.MbDataClassService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x9 : Function2<Scope, ParametersHolder, MbDataClassService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MbDataClassService = MbDataClassService(
        scope.get<ApiClient>(qualifier = null, parameters = null)
    )
}
