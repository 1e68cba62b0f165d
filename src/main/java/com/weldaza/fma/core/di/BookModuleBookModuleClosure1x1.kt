/*
 * Koin definition function that builds the ClassService as a ClassRepositoryLegacyImpl over
 * ClassRemoteDataSource, CalendarEventSource and StaffDao.
 */
package com.weldaza.fma.core.di

import calendar.CalendarEventSource
import com.weldaza.fma.core.data.ClassRepositoryLegacyImpl
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.remote.ClassRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ClassService

internal object BookModuleBookModuleClosure1x1 : Function2<Scope, ParametersHolder, ClassService> {
    /**
     * Parameters are ignored and every dependency comes from the scope, so a definition missing
     * for any of the three types makes get throw here.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClassService = ClassRepositoryLegacyImpl(
        scope.get<ClassRemoteDataSource>(),
        scope.get<CalendarEventSource>(),
        scope.get<StaffDao>(),
    )
}
