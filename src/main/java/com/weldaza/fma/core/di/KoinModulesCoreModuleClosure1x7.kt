/*
 * Obtains ProfileApi through its static getInstance() rather than a constructor, reading nothing
 * from the scope or parametersHolder.
 */
package com.weldaza.fma.core.di

import api.ProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x7 : Function2<Scope, ParametersHolder, ProfileApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileApi =
        ProfileApi.getInstance()
}
