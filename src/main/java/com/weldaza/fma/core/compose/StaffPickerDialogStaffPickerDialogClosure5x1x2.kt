/*
 * Fills the picker's lazy list with one checkable row per staff member. Each row is labelled with
 * the member's full name and shows the checked flag at the same index.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.fullName

internal class StaffPickerDialogStaffPickerDialogClosure5x1x2(
    private val state: ItemsState,
    private val checkedListState: MutableList<Boolean>,
    private val allStaffCheckedState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = state.items
        lazyListScope.items(items.size) { index ->
            val staffEntity = items[index]
            // Indexing assumes checkedListState has at least as many entries as state.items.
            val isChecked = checkedListState[index]
            val fullName = staffEntity.fullName()

            StaffPickerListItem(
                itemTitle = fullName,
                checkedState = isChecked,
                onCheckedChanged = StaffPickerDialogStaffPickerDialogClosure5x1x2x1x1(allStaffCheckedState, checkedListState, index)
            )
        }
    }
}
