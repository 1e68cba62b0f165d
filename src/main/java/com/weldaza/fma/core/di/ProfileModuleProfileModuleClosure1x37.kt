/*
 * Koin definition factory for GetUpcomingVisits, built from the scope's GetVisitsRequestBuilder
 * and VisitService.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUpcomingVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import repository.VisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x37 : Function2<Scope, ParametersHolder, GetUpcomingVisits> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUpcomingVisits {
        // Resolving the builder runs the GetVisitsRequestBuilder definition, so asking for
        // GetUpcomingVisits can in turn resolve that builder's three dependencies.
        return GetUpcomingVisits(
            scope.get<GetVisitsRequestBuilder>(),
            scope.get<VisitService>(),
        )
    }
}
