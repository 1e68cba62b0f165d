/*
 * Renders a bottom-sheet filter that lists staff with checkboxes and reports the checked flags
 * when the user applies. The flags live in one plain mutable Boolean list built from the
 * StaffSelectionContent entry. That list is index-aligned with the entry's fullStaffList. Each row
 * also keeps its own Compose state so that toggles redraw, and it writes each toggle through to
 * the shared list. Clearing zeroes the list and flips a trigger that re-keys the rows so they
 * re-read it. The apply button hands that same list to onApply, and the sheet height scales with
 * the staff count.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weldaza.fma.core.compose.theme.ThemeColors
import app.common.fullName
import com.weldaza.fma.feature.common.composables.BottomSheetHandle
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.properrideshop.R

/**
 * listOfFilters may hold other StaffSelectionState kinds, but only StaffSelectionContent entries
 * produce rows and flags. onApply receives one Boolean per staff member, in fullStaffList order,
 * with true meaning checked.
 */
@Composable
fun FilterView(
    modifier: Modifier = Modifier,
    listOfFilters: List<StaffSelectionState>,
    onCancel: () -> Unit = {},
    onApply: (List<Boolean>) -> Unit = {}
) {
    // The value itself means nothing. Only its flips matter, because each flip changes the key
    // below and discards every row's remembered checkbox state.
    val clearTrigger = remember { mutableStateOf(false) }
    var staffListCount = 0
    // This stays a single true when no StaffSelectionContent is present, so onApply then receives
    // [true]. With several content entries, the last one overwrites both this list and
    // staffListCount.
    var checkedStaffState = mutableListOf(true)
    listOfFilters.forEach { filter ->
        when (filter) {
            is StaffSelectionState.StaffSelectionContent -> {
                // Remembered per fullStaffList, so user toggles survive recomposition while a new
                // staff list rebuilds the flags from selectedStaff. Selected staff missing from
                // fullStaffList get no flag, and duplicates in fullStaffList each get their own
                // flag.
                checkedStaffState = remember(filter.fullStaffList) {
                    filter.fullStaffList.indices.map { index ->
                        val staff = filter.fullStaffList[index]
                        filter.selectedStaff.contains(staff)
                    }.toMutableList()
                }
                staffListCount = filter.fullStaffList.size
            }
            else -> { }
        }
    }

    // The height fraction grows by 0.06 per staff member from a base of 0.27, so 5 staff give 0.57
    // and 7 give 0.69. From 8 upward it is capped at 0.75, and the list scrolls under a fade.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(if (staffListCount > 7) 0.75f else .27f + 0.06f * staffListCount),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            BottomSheetHandle(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.menu_filter),
                    modifier = Modifier.padding(vertical = 20.dp),
                    style = MaterialTheme.typography.h6.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight(590)
                    )
                )

                // Cancel only calls onCancel and leaves the toggled flags in checkedStaffState
                // untouched.
                TextButton(
                    onClick = { onCancel() }
                ) {
                    Text(
                        text = stringResource(id = R.string.buttonCancel),
                        style = MaterialTheme.typography.button.copy(
                            color = MaterialTheme.colors.secondary
                        )
                    )
                }
            }

            Divider()

            // Filters
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The enclosing box's weight(1f) gives the filter lists whatever height the
                // header, dividers and button row leave.
                Column {
                    listOfFilters.forEach { type ->
                        when (type) {
                            is StaffSelectionState.StaffSelectionContent -> {
                                FilterHeaderListItem(Modifier.padding(16.dp), type.title)
                                // Re-keying rebuilds the list so cleared selections are shown
                                key(clearTrigger.value) {
                                    LazyColumn {
                                        // Each row copies its flag into its own state because
                                        // checkedStaffState is a plain list that Compose does not
                                        // observe. The remember key is the list object, which
                                        // Clear keeps, so only the outer re-key resets the rows.
                                        items(type.fullStaffList.size) { index ->
                                            val checked = remember(checkedStaffState) { mutableStateOf(checkedStaffState[index]) }
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Writes to both the row state, so the box redraws,
                                                // and the shared list, so onApply sees the change.
                                                Checkbox(
                                                    checked = checked.value,
                                                    onCheckedChange = {
                                                        checked.value = it
                                                        checkedStaffState[index] = it
                                                    }
                                                )
                                                Text(text = type.fullStaffList[index].fullName())
                                            }
                                        }
                                    }
                                }
                            }
                            else -> { }
                        }
                    }
                }
                // Uses the same threshold as the height cap, so only lists tall enough to scroll
                // get the fade from transparent to surface colour over the bottom 32dp.
                if (staffListCount > 7) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, MaterialTheme.colors.surface)
                                )
                            )
                            .align(Alignment.BottomCenter)
                    )
                }
            }

            Divider()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Both steps run inside the click handler before the next recomposition, so the
                // re-keyed rows read flags that are already zeroed. The sheet stays open, and
                // nothing is reported until Apply.
                TextButton(
                    onClick = {
                        clearTrigger.value = !clearTrigger.value
                        checkedStaffState.replaceAll { false }
                    },
                    modifier = Modifier
                        .border(
                            BorderStroke(1.dp, ThemeColors.borderColor()),
                            RoundedCornerShape(8.dp)
                        )
                        .background(MaterialTheme.colors.surface)
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.tvClearFilters),
                        style = MaterialTheme.typography.button.copy(
                            color = MaterialTheme.colors.primary
                        )
                    )
                }

                // Passes the live mutable list itself, with indices matching fullStaffList, so any
                // later toggles also change what the caller holds.
                BrandButton(
                    onClick = {
                        onApply(checkedStaffState)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 12.dp
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.buttonFilter),
                        style = MaterialTheme.typography.button.copy(
                            color = MaterialTheme.colors.onPrimary
                        )
                    )
                }
            }
        }
    }
}
