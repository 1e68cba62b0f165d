/*
 * Wraps the legacy appointment service behind the EmptyRemoteMarker interface, holding the service
 * and adding no methods of its own.
 */
package com.weldaza.fma.core.data.remote.service

import api.AppointmentServiceLegacy
import com.weldaza.fma.core.data.remote.EmptyRemoteMarker

class LegacyAppointmentRemoteDataSource(
    private val appointmentServiceLegacy: AppointmentServiceLegacy
): EmptyRemoteMarker
