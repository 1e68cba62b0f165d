/*
 * Wires the EnrollmentService as an EnrollmentRepositoryImpl over the enrollment remote service,
 * the ConfigStore and the EnrollmentScheduleCache.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.EnrollmentRepositoryImpl
import com.weldaza.fma.core.data.cache.EnrollmentScheduleCache
import remote.ConfigStore
import remote.EnrollmentRemoteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.EnrollmentService

internal object BookModuleBookModuleClosure1x19 : Function2<Scope, ParametersHolder, EnrollmentService> {
    /**
     * Each of those three types has its own definition in this module, so all resolve through the
     * same scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EnrollmentService = EnrollmentRepositoryImpl(
        scope.get<EnrollmentRemoteService>(),
        scope.get<ConfigStore>(),
        scope.get<EnrollmentScheduleCache>()
    )
}
