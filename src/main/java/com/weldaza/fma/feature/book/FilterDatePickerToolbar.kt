/*
 * Draws the booking screen's top bar, titled with the book action label and carrying a back
 * action, a date picker button that is always shown and a filter menu item shown only when
 * showFilter is true. Every click handler defaults to a no-op, so callers pass only those they
 * need.
 */
package com.weldaza.fma.feature.book

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Today
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.core.compose.FilterMenuItem
import com.weldaza.fma.core.compose.actionButton
import com.weldaza.fma.core.compose.topBar
import com.weldaza.properrideshop.R

@Composable
fun FilterDatePickerToolbar(
    showFilter: Boolean,
    filtersApplied: Int = 0,
    onBack: () -> Unit = {},
    onFilterClick: () -> Unit = {},
    onDatePickerClick: () -> Unit = {}
) {
    // Actions are emitted in order inside the trailing lambda, so the date picker comes before the
    // filter item.
    topBar(
        title = stringResource(R.string.action_book),
        onBack = onBack
    ) {
        // Date picker action
        actionButton(
            icon = Icons.Outlined.Today,
            contentDescription = stringResource(R.string.menu_date_picker),
            onClick = onDatePickerClick
        )
        // Filter action, only when filtering is enabled
        if (showFilter) {
            // The count is passed through as is, and is 0 when the caller gives none.
            FilterMenuItem(
                filtersApplied = filtersApplied,
                onFilterClick = onFilterClick
            )
        }
    }
}
