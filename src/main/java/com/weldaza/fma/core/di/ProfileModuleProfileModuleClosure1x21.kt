/*
 * Supplies the profile module's EmptyRemoteMarker binding by wrapping the scope's
 * AppointmentServiceLegacy in a LegacyAppointmentRemoteDataSource.
 */
package com.weldaza.fma.core.di

import api.AppointmentServiceLegacy
import com.weldaza.fma.core.data.remote.EmptyRemoteMarker
import com.weldaza.fma.core.data.remote.service.LegacyAppointmentRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x21 : Function2<Scope, ParametersHolder, EmptyRemoteMarker> {
    /**
     * AppointmentServiceLegacy must be resolvable from this scope; if Koin has no definition for
     * it, this resolution fails too.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmptyRemoteMarker =
        LegacyAppointmentRemoteDataSource(scope.get<AppointmentServiceLegacy>())
}
