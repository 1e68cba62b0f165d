/*
 * Creates an EnrollmentScheduleCache with no dependencies; whether instances are shared depends on
 * how the definition is registered.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.EnrollmentScheduleCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x18 : Function2<Scope, ParametersHolder, EnrollmentScheduleCache> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EnrollmentScheduleCache = EnrollmentScheduleCache()
}
