/*
 * Produces a CreateAccountFieldValidator constructed with the PasswordValidator bound in the given
 * scope; each invocation builds a new validator, while the PasswordValidator's lifetime follows
 * its own registration.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountFieldValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x28 : (Scope, ParametersHolder) -> CreateAccountFieldValidator {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = CreateAccountFieldValidator(
        scope.get<PasswordValidator>()
      )
}
