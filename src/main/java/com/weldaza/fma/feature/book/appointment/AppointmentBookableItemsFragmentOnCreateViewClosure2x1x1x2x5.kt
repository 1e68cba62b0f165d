package com.weldaza.fma.feature.book.appointment

import app.model2.StaffEntity

/**
 * Applies the staff chosen in the staff picker.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x5(
    private val fragment: AppointmentBookableItemsFragment,
) : (List<StaffEntity>) -> Unit {

    /**
     * Goes through onStaffSelected, so filtering and the filter-applied breadcrumb stay together.
     */
    override fun invoke(staffSelected: List<StaffEntity>) {
        fragment.onStaffSelected(staffSelected)
    }
}
