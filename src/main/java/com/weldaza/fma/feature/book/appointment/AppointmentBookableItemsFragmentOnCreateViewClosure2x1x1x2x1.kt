package com.weldaza.fma.feature.book.appointment

import com.weldaza.fma.model.ScheduleItem

/**
 * Opens the detail screen of the clicked item.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x1(
    private val fragment: AppointmentBookableItemsFragment,
) : (ScheduleItem) -> Unit {

    /**
     * The fragment decides between the detail v2 and legacy screens.
     */
    override fun invoke(scheduleItem: ScheduleItem) {
        fragment.navigateToScheduleItem(scheduleItem)
    }
}
