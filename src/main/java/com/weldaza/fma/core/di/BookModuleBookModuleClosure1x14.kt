/*
 * Produces GetClasses from ClassBookingService and the GetSelectedLocation and
 * GetSelectedIdentityUserId interactors resolved in the Koin scope.
 */
package com.weldaza.fma.core.di

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.book.classes.domain.interactor.GetClasses
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x14 : Function2<Scope, ParametersHolder, GetClasses> {
    /**
     * Arguments are positional and must follow the GetClasses constructor order; the parameters
     * holder plays no part.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetClasses =
        GetClasses(
            scope.get<ClassBookingService>(),
            scope.get<GetSelectedLocation>(),
            scope.get<GetSelectedIdentityUserId>()
        )
}
