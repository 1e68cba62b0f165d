/*
 * Assembles AddClientToClass from the GetSelectedLocationSubscriberId and
 * GetSelectedIdentityUserId interactors plus ClassBookingService and GymService, all looked up in
 * the Koin scope.
 */
package com.weldaza.fma.core.di

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.book.domain.interactor.AddClientToClass
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GymService

internal object BookModuleBookModuleClosure1x13 : Function2<Scope, ParametersHolder, AddClientToClass> {
    /**
     * Every get runs each time Koin calls this function, so a missing definition shows up when
     * AddClientToClass is requested, not when the module is loaded.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AddClientToClass =
        AddClientToClass(
            scope.get<GetSelectedLocationSubscriberId>(),
            scope.get<GetSelectedIdentityUserId>(),
            scope.get<ClassBookingService>(),
            scope.get<GymService>()
        )
}
