/*
 * Constructs CancelAppointmentFlow from two services, SessionService and GymService, and two use
 * cases that give the selected user identity info and the selected location's subscriber id.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointmentFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GymService
import repository.SessionService

internal object ProfileModuleProfileModuleClosure1x55 : (Scope, ParametersHolder) -> CancelAppointmentFlow {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelAppointmentFlow {
        // The four arguments follow the constructor's declared order.
        // GetSelectedLocationSubscriberId is the same use-case type that GetSubscriberCreditCard
        // takes in ProfileModuleProfileModuleClosure1x52.
        return CancelAppointmentFlow(
            scope.get<SessionService>(),
            scope.get<GymService>(),
            scope.get<GetSelectedUserIdentityInfo>(),
            scope.get<GetSelectedLocationSubscriberId>()
        )
    }
}
