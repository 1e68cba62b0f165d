/*
 * Renders one staff member for a lazy list as a checkable filter row. Its checked flag comes from
 * a shared list held in an AtomicReference. The code requires type to be StaffSelectionContent and
 * the referenced list to be non-null, with an entry for every staff index.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.fullName
import java.util.concurrent.atomic.AtomicReference

/**
 * Displays one staff member as a checkable filter item, with a spacer after the last one
 */
internal class FilterViewFilterViewClosure4x1x2x1x1x1x1(
    private val type: StaffSelectionState,
    private val checkedStaffState: AtomicReference<MutableList<Boolean>?>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(contentItem: LazyItemScope, index: Int) {
        // A toggle flips the shared list entry in place, while FilterListItem's local state
        // updates the visible mark.
        FilterListItem(
            title = (type as StaffSelectionState.StaffSelectionContent).fullStaffList[index].fullName(),
            checkedState = checkedStaffState.get()!![index],
            onCheckedChanged = {
                val staffState = checkedStaffState.get()!!
                staffState[index] = !staffState[index]
            }
        )

        // Only the last index gets the gap. With 5 staff members, index 4 gets a 16dp spacer below
        // it.
        if (index == (type as StaffSelectionState.StaffSelectionContent).fullStaffList.size - 1)
            Spacer(Modifier.height(16.dp))
    }
}
