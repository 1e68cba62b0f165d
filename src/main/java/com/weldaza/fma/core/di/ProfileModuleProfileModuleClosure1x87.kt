/*
 * Supplies GetIdentityLastNameInteractor to Koin as a definition function over Scope and
 * ParametersHolder.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityLastNameInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x87 : (Scope, ParametersHolder) -> GetIdentityLastNameInteractor {
    /**
     * Its one dependency is looked up by type in scope, and nothing is read from params.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetIdentityLastNameInteractor =
        GetIdentityLastNameInteractor(
            scope.get()
        )
}
