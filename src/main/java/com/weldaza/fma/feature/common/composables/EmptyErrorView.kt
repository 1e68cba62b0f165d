/*
 * Renders a placeholder for empty or error screens from an EmptyErrorViewState: an icon chosen by
 * the state's type, then an optional header, sub-header and action button stacked in a column.
 * Each optional part appears only when its text is non-blank, so callers shape the layout by which
 * state fields they fill.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.feature.common.view.BrandButton

@Composable
fun EmptyErrorView(state: EmptyErrorViewState, modifier: Modifier = Modifier) {

    // The column aligns children to the start, yet the icon and texts each center themselves with
    // align, while the button fills the width; the outer 16dp padding insets everything, including
    // the button.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon is decorative, so its null content description leaves it out of accessibility
        // announcements.
        Icon(
            imageVector = state.type.getImageVector(),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(32.dp),
            tint = ThemeColors.iconTint
        )
        // A header that is empty or only whitespace is skipped entirely, along with its padding.
        if (state.header.isNotBlank()) {
            Text(
                text = state.header,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.h6.copy(
                    color = ThemeColors.headerColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Center
            )
        }
        // The sub-header is nullable; the isNullOrBlank check lets the compiler smart-cast it to a
        // non-null String for the Text below.
        if (!state.subHeader.isNullOrBlank()) {
            Text(
                text = state.subHeader,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.body1.copy(
                    color = ThemeColors.bodyColor
                ),
                textAlign = TextAlign.Center
            )
        }
        // The button needs both a click action and a non-blank label; for example, an action with
        // the label " " shows no button at all.
        if (state.action != null && !state.actionLabel.isNullOrBlank()) {
            BrandButton(
                onClick = state.action,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 8.dp)
            ) {
                Text(
                    text = state.actionLabel,
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
