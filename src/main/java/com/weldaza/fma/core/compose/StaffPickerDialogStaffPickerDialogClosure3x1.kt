/*
 * Confirms the staff picker choice by gathering the checked staff. If none are checked it shows a
 * short warning toast. Otherwise it passes the selection on, closes the dialog and resets the
 * shared state.
 */
package com.weldaza.fma.core.compose

import android.content.Context
import android.widget.Toast
import app.model2.StaffEntity
import com.weldaza.properrideshop.R

internal class StaffPickerDialogStaffPickerDialogClosure3x1(
    private val checkedListState: List<Boolean>,
    private val context: Context,
    private val onStaffSelected: (selected: List<StaffEntity>) -> Unit,
    private val state: ItemsState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val selectedItems = ArrayList<StaffEntity>()
        // Checked flags are matched to state.items by position, so both lists must keep the same
        // order, and checkedListState must not be longer than the items.
        for ((index, isChecked) in checkedListState.withIndex()) {
            if (isChecked) {
                selectedItems.add(state.items[index])
            }
        }

        // With nothing checked, no callback runs and the dialog stays open.
        if (selectedItems.isEmpty()) {
            Toast.makeText(
                context,
                R.string.please_select_item,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Selecting every staff member is reported as an empty list
            val allStaffList = if (selectedItems.size == state.items.size) {
                emptyList()
            } else {
                selectedItems
            }
            onStaffSelected(allStaffList)
            onDismiss()
            state.reset()
        }
    }
}
