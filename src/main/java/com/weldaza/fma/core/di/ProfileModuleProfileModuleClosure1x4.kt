/*
 * Koin definition factory that builds a ProfileDataWrapper around the ApiClient resolved from the
 * calling scope, with no other inputs.
 */
package com.weldaza.fma.core.di

import api.ApiClient
import api.ProfileDataWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x4 : Function2<Scope, ParametersHolder, ProfileDataWrapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileDataWrapper {
        return ProfileDataWrapper(
            scope.get<ApiClient>()
        )
    }
}
