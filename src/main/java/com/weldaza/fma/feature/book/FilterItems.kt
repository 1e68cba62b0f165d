/*
 * Two composables draw the rows of a filter section: a title line, and a row with a label and a
 * checkbox. The checkbox row keeps its own copy of the checked flag, so a tap shows at once
 * without waiting for the caller to pass a new value. Tapping the row or the box flips that copy
 * and then calls onCheckedChanged. That callback receives no value, so the caller must track the
 * toggle itself.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

/**
 * Header list item of a filter section
 */
@Composable
fun FilterHeaderListItem(
    modifier: Modifier = Modifier,
    title: String
) {
    // Weight 590 lies between medium (500) and semibold (600).
    Text(
        modifier = modifier,
        text = title,
        style = MaterialTheme.typography.body1.copy(
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight(590)
        )
    )
}

/**
 * Individual filter list item, with checkbox
 */
@Composable
fun FilterListItem(
    modifier: Modifier = Modifier,
    title: String,
    checkedState: Boolean,
    onCheckedChanged: () -> Unit = {},
) {
    // Keyed on checkedState, so a changed value from the caller replaces any local flip. If the
    // caller passes false, the user taps (local becomes true) and the caller passes false again,
    // the key is unchanged and the box stays checked.
    val localCheckedState = remember(checkedState) { mutableStateOf(checkedState) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                // A tap anywhere on the row negates the local flag, because the row click carries
                // no new value.
                localCheckedState.value = !localCheckedState.value
                // The callback runs after the flip, so the box already shows the new mark.
                onCheckedChanged()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With SpaceBetween, the label sits at the start of the row and the checkbox at the end.
        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface
            )
        )

        // A tap on the box itself stores the value the Checkbox reports instead of negating the
        // flag. It then calls the same callback.
        Checkbox(
            checked = localCheckedState.value,
            onCheckedChange = {
                localCheckedState.value = it
                onCheckedChanged()
            },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.onSurface,
                uncheckedColor = ThemeColors.primary(),
                checkmarkColor = MaterialTheme.colors.surface,
                disabledCheckedColor = ThemeColors.disabled(),
                disabledUncheckedColor = ThemeColors.disabled()
            )
        )
    }
}
