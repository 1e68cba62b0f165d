/*
 * Wires CreateAccountViewModel with five scope lookups covering account creation, existing-user
 * checks, email validation, validation errors and the country list.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.CreateAccountViewModel
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountValidationErrors
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.login.domain.interactor.GetCountries
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x33 : (Scope, ParametersHolder) -> CreateAccountViewModel {
      /**
       * The arguments are positional, so their order must match the CreateAccountViewModel
       * constructor; each scope.get throws if its type has no definition, and then no view model
       * is created.
       */
      override operator fun invoke(scope:Scope, it:ParametersHolder) = CreateAccountViewModel(
        scope.get<CreateAccount>(),
        scope.get<DoesUserExists>(),
        scope.get<EmailValidator>(),
        scope.get<CreateAccountValidationErrors>(),
        scope.get<GetCountries>()
      )
}
