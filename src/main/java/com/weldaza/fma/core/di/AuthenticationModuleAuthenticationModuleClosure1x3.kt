/*
 * Creates SubmitLogin with the AuthTokenManager from the given scope as its only dependency; the
 * declared return type fixes the definition to SubmitLogin.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.SubmitLogin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AuthTokenManager

internal object AuthenticationModuleAuthenticationModuleClosure1x3 : (Scope, ParametersHolder) -> SubmitLogin {
      override operator fun invoke(scope:Scope, it:ParametersHolder) =  SubmitLogin(
        scope.get<AuthTokenManager>()
      )
}
