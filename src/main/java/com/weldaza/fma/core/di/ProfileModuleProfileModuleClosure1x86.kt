/*
 * Supplies a GetSelectedUserIdentityStringInteractor to Koin, shaped as the (Scope,
 * ParametersHolder) definition function.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityStringInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x86 : (Scope, ParametersHolder) -> GetSelectedUserIdentityStringInteractor {
    /**
     * scope.get() picks the dependency by the constructor parameter's type, and params goes
     * unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSelectedUserIdentityStringInteractor =
        GetSelectedUserIdentityStringInteractor(
            scope.get()
        )
}
