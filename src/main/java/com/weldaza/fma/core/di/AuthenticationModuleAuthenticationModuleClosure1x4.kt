/*
 * Creates a ValidateSubmitLogin interactor from three dependencies that Koin looks up in the scope
 * by each parameter's type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.ValidateSubmitLogin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x4 : Function2<Scope, ParametersHolder, ValidateSubmitLogin> {
    /**
     * Each get() call takes its target type from the constructor parameter in the same position,
     * so the call order follows the constructor.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ValidateSubmitLogin = ValidateSubmitLogin(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
