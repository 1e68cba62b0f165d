/*
 * Builds a GetAppointmentsWithMetricsDetails for Koin as a function object over the resolving
 * scope and call parameters. It takes the same four dependencies, in the same order, as the
 * GetAppointmentsWithMetrics factory.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetricsDetails
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import visit.api.VisitApi

internal object ProfileModuleProfileModuleClosure1x98 : (Scope, ParametersHolder) -> GetAppointmentsWithMetricsDetails {
    /**
     * Arguments are positional, so reordering them here or in the constructor breaks the match.
     * Every lookup runs again whenever Koin invokes this function.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppointmentsWithMetricsDetails = GetAppointmentsWithMetricsDetails(
        scope.get<VisitApi>(),
        scope.get<GetSelectedUserBusinessLink>(),
        scope.get<GetSelectedLocation>(),
        scope.get<GetSubscriberClientCheckInId>(),
    )
}
