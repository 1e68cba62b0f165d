/*
 * Click action that calls requestCancel on the fragment's appointment view model.
 */
package com.weldaza.fma.feature.book

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x2(private val fragment: AppointmentDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.appointmentViewModel.requestCancel()
    }
}
