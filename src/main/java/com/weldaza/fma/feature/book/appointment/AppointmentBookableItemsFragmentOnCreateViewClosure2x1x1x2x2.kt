/*
 * Function object that asks the times view model to reload its bookable times when called.
 */
package com.weldaza.fma.feature.book.appointment

/**
 * Reloads the bookable times.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x2(
    private val fragment: AppointmentBookableItemsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.timesViewModel.refresh()
    }
}
