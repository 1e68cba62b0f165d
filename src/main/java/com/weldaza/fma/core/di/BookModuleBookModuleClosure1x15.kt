/*
 * Builds GetVisitCancellationState from VisitService and the interactors for the selected identity
 * user id and selected location subscriber id.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.VisitService

internal object BookModuleBookModuleClosure1x15 : Function2<Scope, ParametersHolder, GetVisitCancellationState> {
    /**
     * All three dependencies are pulled from the scope on each invocation, and injection
     * parameters are never consulted, so any per-call data has to reach the interactor some other
     * way.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetVisitCancellationState = GetVisitCancellationState(
        scope.get<VisitService>(),
        scope.get<GetSelectedIdentityUserId>(),
        scope.get<GetSelectedLocationSubscriberId>(),
    )
}
