/*
 * Koin definition factory that builds a GetUserSiteIds from the GetUniqueAppSiteIds and
 * GetUserSitesInteractor found in the calling scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUniqueAppSiteIds
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSiteIds
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSitesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x35 : Function2<Scope, ParametersHolder, GetUserSiteIds> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserSiteIds {
        // Arguments are passed by position, so their order must match the constructor's, and each
        // scope.get throws if the scope has no matching definition.
        return GetUserSiteIds(
            scope.get<GetUniqueAppSiteIds>(),
            scope.get<GetUserSitesInteractor>()
        )
    }
}
