/*
 * Calls autoSignup on the legacy view model for every upstream element, whether success or error,
 * and forwards nothing downstream.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class AutoSignupCollector(private val legacy: AppointmentDetailViewModelLegacy) : FlowCollector<Result2<AppointmentState>> {
    override suspend fun emit(value: Result2<AppointmentState>) {
        legacy.autoSignup()
    }
}
