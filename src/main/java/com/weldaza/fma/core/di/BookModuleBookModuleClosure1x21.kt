/*
 * Constructs BookEnrollment from the EnrollmentService, GetSelectedLocationSubscriberId and
 * GetSelectedUserIdentityInfo, each resolved from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.BookEnrollment
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.EnrollmentService

internal object BookModuleBookModuleClosure1x21 : Function2<Scope, ParametersHolder, BookEnrollment> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BookEnrollment {
        // Parameters are ignored and argument order follows the BookEnrollment constructor; it
        // shares the EnrollmentService used by GetEnrollmentSchedule.
        return BookEnrollment(
            scope.get<EnrollmentService>(),
            scope.get<GetSelectedLocationSubscriberId>(),
            scope.get<GetSelectedUserIdentityInfo>()
        )
    }
}
