/*
 * Creates a new EmailValidator with no dependencies, ignoring both the scope and the parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x9 : Function2<Scope, ParametersHolder, EmailValidator> {
    /**
     * Because no lookup is made, this function cannot fail on a missing Koin definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EmailValidator = EmailValidator()
}
