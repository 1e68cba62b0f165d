package com.weldaza.fma.feature.location.util

import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import app.model2.StaffEntity

internal class BottomSheetUtilsShowAppointmentFilterPickerClosure1x2(
    val filterViewModel: SelectedStaffFilterViewModel,
    val onFilterChanged: (List<StaffEntity>) -> Unit,
    val dismiss: () -> Unit
) : (List<Boolean>) -> Unit {
    /**
     * Creates a list of StaffEntity objects based on the boolean list and triggers appropriate callbacks.
     *
     * @param selectedList List of booleans indicating which staff members are selected (true) or not (false)
     */
    override operator fun invoke(selectedList: List<Boolean>) {
        val resultList = mutableListOf<StaffEntity>()

        // Iterate through all staff members in availableStaff
        for (i in filterViewModel.availableStaff.indices) {
            // If the staff member is selected, add them to the result list
            if (selectedList[i]) {
                resultList.add(filterViewModel.availableStaff[i])
            }
        }
        // E.g. staff [A, B, C] with [true, false, true] gives [A, C]; an empty list is still
        // reported before dismissing.
        onFilterChanged(resultList)
        dismiss()
    }

}
