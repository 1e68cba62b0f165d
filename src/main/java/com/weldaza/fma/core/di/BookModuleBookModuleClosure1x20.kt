/*
 * Provides GetEnrollmentSchedule, built from the EnrollmentService and the selected location
 * subscriber id interactor resolved in scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetEnrollmentSchedule
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.EnrollmentService

internal object BookModuleBookModuleClosure1x20 : Function2<Scope, ParametersHolder, GetEnrollmentSchedule> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetEnrollmentSchedule {
        // The EnrollmentService passed here is the EnrollmentRepositoryImpl wired elsewhere in
        // this module.
        return GetEnrollmentSchedule(
            scope.get<EnrollmentService>(),
            scope.get<GetSelectedLocationSubscriberId>()
        )
    }
}
