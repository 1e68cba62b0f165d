/*
 * Toggles the select-all flag and copies its new value into every row's checked flag, so all rows
 * become checked or unchecked together.
 */
package com.weldaza.fma.core.compose

import androidx.compose.runtime.MutableState

internal class StaffPickerDialogStaffPickerDialogClosure5x1x1(
    private val allStaffCheckedState: MutableState<Boolean>,
    private val checkedListState: MutableList<Boolean>
) : () -> Unit {
    override fun invoke() {
        allStaffCheckedState.value = !allStaffCheckedState.value
        checkedListState.replaceAll { allStaffCheckedState.value }
    }
}
