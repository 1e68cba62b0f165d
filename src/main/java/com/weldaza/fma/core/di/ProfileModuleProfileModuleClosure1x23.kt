/*
 * Binds ScheduleRemoteDataSource to a LocationGymService that receives the LocationService
 * resolved from the same Koin scope.
 */
package com.weldaza.fma.core.di

import api.LocationService
import com.weldaza.fma.core.data.remote.ScheduleRemoteDataSource
import com.weldaza.fma.core.data.remote.service.LocationGymService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x23 : Function2<Scope, ParametersHolder, ScheduleRemoteDataSource> {
    /**
     * ProfileModuleProfileModuleClosure1x30 asks for ScheduleRemoteDataSource, so
     * GenderOptionsRepositoryImpl gets its remote source through this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleRemoteDataSource =
        LocationGymService(
            scope.get<LocationService>(),
        )
}
