package com.weldaza.fma.core.compose

import androidx.compose.runtime.MutableState

// Toggles the staff member at [index]; "all staff" stays checked only while every member is.
internal class StaffPickerDialogStaffPickerDialogClosure5x1x2x1x1(
    private val allStaffCheckedState: MutableState<Boolean>,
    private val checkedListState: MutableList<Boolean>,
    private val index: Int
) : () -> Unit {

    /**
     * The "all staff" flag is recomputed from the whole list, so checking the last unchecked
     * member also sets it. index must lie within checkedListState.
     */
    override fun invoke() {
        checkedListState[index] = !checkedListState[index]
        allStaffCheckedState.value = checkedListState.all { it }
    }
}
