package com.weldaza.fma.feature.book.appointment

/**
 * Passes the picked date to the times view model.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x3(
    private val fragment: AppointmentBookableItemsFragment,
) : (String) -> Unit {

    /**
     * The date string is passed on as is, without any parsing.
     */
    override fun invoke(date: String) {
        fragment.timesViewModel.onDateSelected(date)
    }
}
