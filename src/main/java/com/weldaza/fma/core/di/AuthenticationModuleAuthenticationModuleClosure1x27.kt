/*
 * Builds a GetCountries interactor from the CountryService in the scope, typed as a plain function
 * so it fits where Koin expects a definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.GetCountries
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CountryService

internal object AuthenticationModuleAuthenticationModuleClosure1x27 : (Scope, ParametersHolder) -> GetCountries {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = GetCountries(
        scope.get<CountryService>()
      )
}
