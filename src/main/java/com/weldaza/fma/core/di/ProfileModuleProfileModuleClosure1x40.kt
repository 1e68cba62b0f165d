/*
 * Koin definition factory for GetVisitsCountState, combining the scope's LocationInteractor with a
 * GetVisitsCount.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCountState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x40 :
    Function2<Scope, ParametersHolder, GetVisitsCountState> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetVisitsCountState {
        // GetVisitsCount is built from GetVisitsRequestBuilder, which itself takes a
        // LocationInteractor, so that type appears both directly here and one level further down
        // in this object's graph.
        return GetVisitsCountState(
            scope.get<LocationInteractor>(),
            scope.get<GetVisitsCount>()
        )
    }
}
