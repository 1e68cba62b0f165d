/*
 * Constructs CreateAccountViewModel2 with only a LocationInteractor from the scope; unlike
 * CreateAccountViewModel it receives none of the account or validation interactors.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.login.CreateAccountViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x32 : (Scope, ParametersHolder) -> CreateAccountViewModel2 {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = CreateAccountViewModel2(
        scope.get<LocationInteractor>()
      )
}
