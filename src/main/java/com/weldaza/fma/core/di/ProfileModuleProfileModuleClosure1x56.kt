/*
 * Builds CancelClass from the selected identity user id use case, ClassBookingService and
 * GymService, each resolved from the scope.
 */
package com.weldaza.fma.core.di

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GymService

internal object ProfileModuleProfileModuleClosure1x56 : (Scope, ParametersHolder) -> CancelClass {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelClass {
        // GymService is also requested by ProfileModuleProfileModuleClosure1x55, so both
        // cancellation paths need a GymService definition to be registered.
        return CancelClass(
            scope.get<GetSelectedIdentityUserId>(),
            scope.get<ClassBookingService>(),
            scope.get<GymService>()
        )
    }
}
