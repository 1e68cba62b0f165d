/*
 * Draws the post-booking action row: an add-to-calendar button, shown only when enabled, and a
 * view-schedule button that is always shown, both outlined with labels in the primary color.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.primary
import com.weldaza.properrideshop.R

/** The actions offered under a booked class: add it to the calendar and view the schedule. */
@Composable
fun BookingSuccessActions(
    addCalendarEnabled: Boolean,
    onAddToCalendar: () -> Unit,
    onViewSchedule: () -> Unit,
) {
    // The 8dp spacing applies only between buttons, so a single button gets none.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both buttons carry weight 1f and split the row equally; with the calendar action
        // disabled, the view-schedule button takes the whole padded width.
        if (addCalendarEnabled) {
            OutlinedButton(onClick = onAddToCalendar, modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.add_to_calendar),
                    style = MaterialTheme.typography.button.copy(color = primary()),
                )
            }
        }
        OutlinedButton(onClick = onViewSchedule, modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.view_schedule),
                style = MaterialTheme.typography.button.copy(color = primary()),
            )
        }
    }
}
