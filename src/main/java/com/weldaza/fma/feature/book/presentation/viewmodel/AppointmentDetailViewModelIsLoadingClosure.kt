/*
 * Predicate that yields true only when an AppointmentState is Loading, and false for every other
 * state.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.appointments.state.AppointmentState

internal object AppointmentDetailViewModelIsLoadingClosure : (AppointmentState) -> Boolean {

    override fun invoke(state: AppointmentState): Boolean {
        return state is AppointmentState.Loading
    }
}
