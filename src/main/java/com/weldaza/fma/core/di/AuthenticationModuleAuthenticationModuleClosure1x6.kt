/*
 * Provides CountryService as a WorldRegionsRepositoryImpl built from three dependencies resolved
 * by type in the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.WorldRegionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CountryService

internal object AuthenticationModuleAuthenticationModuleClosure1x6 : Function2<Scope, ParametersHolder, CountryService> {
    /**
     * The result is typed as CountryService, so code receiving it reaches the implementation only
     * through that interface.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CountryService = WorldRegionsRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
