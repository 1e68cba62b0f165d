/*
 * Koin definition factory for GetPreviousVisits, fed by the same two dependency types as the
 * GetUpcomingVisits definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetPreviousVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import repository.VisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x38 : Function2<Scope, ParametersHolder, GetPreviousVisits> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPreviousVisits {
        // The GetVisitsRequestBuilder passed here comes from its own definition, so its three
        // inputs must also be resolvable or this call throws.
        return GetPreviousVisits(
            scope.get<GetVisitsRequestBuilder>(),
            scope.get<VisitService>()
        )
    }
}
