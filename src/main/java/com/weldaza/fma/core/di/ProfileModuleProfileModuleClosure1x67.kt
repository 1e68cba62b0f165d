/*
 * Builds CheckCredentialsInteractor from one dependency resolved in the Koin scope, and ignores
 * the caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.CheckCredentialsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x67 : (Scope, ParametersHolder) -> CheckCredentialsInteractor {
    override fun invoke(scope: Scope, it: ParametersHolder): CheckCredentialsInteractor {
        // Koin throws if no definition matches the type of the constructor parameter.
        return CheckCredentialsInteractor(
            scope.get(),
        )
    }
}
