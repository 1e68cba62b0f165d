/*
 * Binds ProductService to a GenderOptionsRepositoryImpl combining the schedule remote source with
 * the GenderOptionDao cache.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.GenderOptionsRepositoryImpl
import com.weldaza.fma.core.data.cache.GenderOptionDao
import com.weldaza.fma.core.data.remote.ScheduleRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ProductService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x30 : Function2<Scope, ParametersHolder, ProductService> {
    /**
     * ScheduleRemoteDataSource comes from ProfileModuleProfileModuleClosure1x23, so this chain
     * reaches LocationService; GetGenderOptions consumes the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductService =
        GenderOptionsRepositoryImpl(
            scope.get<ScheduleRemoteDataSource>(),
            scope.get<GenderOptionDao>(),
        )
}
