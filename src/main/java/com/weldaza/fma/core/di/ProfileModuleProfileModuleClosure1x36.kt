/*
 * Koin definition factory for GetVisitsRequestBuilder that resolves three collaborators from the
 * scope and passes them by position to the constructor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import app.counter.GetOwnerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x36 :
    Function2<Scope, ParametersHolder, GetVisitsRequestBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetVisitsRequestBuilder {
        // The GetUpcomingVisits, GetPreviousVisits and GetVisitsCount definitions in this document
        // all resolve this builder, so a missing definition for any of these three inputs also
        // makes those lookups fail.
        return GetVisitsRequestBuilder(
            scope.get<GetSelectedIdentityUserId>(),
            scope.get<GetOwnerId>(),
            scope.get<LocationInteractor>()
        )
    }
}
