/*
 * Koin definition factory for GetVisitsCount, fed by the scope's GetVisitsRequestBuilder and
 * VisitService in that order.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import repository.VisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x39 : Function2<Scope, ParametersHolder, GetVisitsCount> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetVisitsCount {
        // GetVisitsCountState depends on this type, so a resolution failure here also breaks any
        // lookup of that state object.
        return GetVisitsCount(
            scope.get<GetVisitsRequestBuilder>(),
            scope.get<VisitService>()
        )
    }
}
