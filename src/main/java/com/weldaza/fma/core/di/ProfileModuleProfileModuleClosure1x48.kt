/*
 * Koin definition factory that builds GetProvinces from the CountryService resolved in the calling
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.GetProvinces
import repository.CountryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x48 : Function2<Scope, ParametersHolder, GetProvinces> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetProvinces {
        // The only input is CountryService, and a missing definition for it makes scope.get throw
        // when GetProvinces is requested.
        return GetProvinces(
            scope.get<CountryService>(),
        )
    }
}
