/*
 * Runs the view model's detail action when staff are selected; no selection value reaches it.
 */
package com.weldaza.fma.feature.book

internal class DetailActionHandler(private val fragment: AppointmentDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.appointmentViewModel.onDetailAction()
    }
}
