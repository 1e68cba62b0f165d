/*
 * Wraps ProgramService in a GetUserSitesInteractor for the profile feature.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUserSitesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ProgramService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x34 : Function2<Scope, ParametersHolder, GetUserSitesInteractor> {
    /**
     * Through ProgramService, a missing UserSiteRemoteDataSource or UserSiteDao also makes this
     * resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserSitesInteractor =
        GetUserSitesInteractor(
            scope.get<ProgramService>(),
        )
}
