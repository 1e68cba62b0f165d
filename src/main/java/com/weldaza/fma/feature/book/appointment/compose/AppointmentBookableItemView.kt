/*
 * Draws one tappable row of bookable appointment times: the time in medium weight, an optional
 * staff name below it, 12dp of space and an optional inset divider.
 */
package com.weldaza.fma.feature.book.appointment.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun AppointmentBookableItemView(
    modifier: Modifier = Modifier,
    timeText: String,
    staffName: String?,
    includeDivider: Boolean,
    onItemClick: () -> Unit
) {
    // The whole column is clickable, so a tap anywhere on the row, including the spacer and
    // divider, calls onItemClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            text = timeText,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Medium,
                color = ThemeColors.headerColor
            )
        )
        // A null or blank staffName skips the line entirely instead of leaving an empty gap.
        if (!staffName.isNullOrBlank()) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                text = staffName,
                style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyColor)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        if (includeDivider) {
            // The divider starts 16dp in, lining up with the text's start padding.
            Divider(modifier = Modifier.padding(start = 16.dp))
        }
    }
}
