/*
 * Draws one class row of a schedule list, plus a shimmer placeholder with the same layout for use
 * while loading. The row has a fixed 72dp column for time and duration and a flexible column for
 * name, instructor, room and remaining spots. Flags from the caller decide whether duration,
 * capacity and the red substitute color appear, and isAvailable dims the time and name. The
 * placeholder mirrors the two columns with shimmer bars, so the list keeps its shape while data
 * loads.
 */
package com.weldaza.fma.feature.book.classes.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.datetime.DateFormatters
import app.model2.ClassEntity
import app.model2.RoomState
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.model2.remainingSpaces
import com.weldaza.fma.core.compose.ShimmerBox
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R
import java.time.Duration

/** One class of the day's schedule: time, duration, name, instructor, room and open spots. */
@Composable
fun BookClassesListItemView(
    classEntity: ClassEntity,
    showDuration: Boolean,
    showClassCapacity: Boolean,
    showSubstituteInRed: Boolean,
    isAvailable: Boolean,
    isLast: Boolean,
    onItemClicked: () -> Unit,
) {
    // Available classes use the primary text color for time and name; unavailable ones use the
    // secondary color, like the other secondary lines.
    val textColor = if (isAvailable) ThemeColors.textPrimary() else ThemeColors.textSecondary()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClicked)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(modifier = Modifier.width(72.dp)) {
                val dateTime = classEntity.dateTime
                // A class with a fixed start shows its localized short time; a Tbd class shows the
                // tbd string instead.
                Text(
                    text = when (dateTime) {
                        is VisitDateTime.StartDateTime ->
                            dateTime.startDateTime.format(DateFormatters.getLocalizedShortTimeFormatter())
                        is VisitDateTime.Tbd -> stringResource(R.string.tbd)
                    },
                    style = MaterialTheme.typography.body2.copy(color = textColor, fontWeight = FontWeight.Bold),
                )
                // Duration needs both ends of a fixed slot, so Tbd classes never show it; 9:00 to
                // 9:45 gives 45, and toMinutes drops partial minutes, so 44 minutes 30 seconds
                // gives 44.
                if (showDuration && dateTime is VisitDateTime.StartDateTime) {
                    Text(
                        text = stringResource(
                            R.string.duration_minutes,
                            Duration.between(dateTime.startDateTime, dateTime.endDateTime).toMinutes()
                        ),
                        style = MaterialTheme.typography.caption.copy(color = ThemeColors.textSecondary()),
                    )
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = classEntity.name,
                    style = MaterialTheme.typography.body1.copy(color = textColor, fontWeight = FontWeight.Bold),
                )
                // Named and substitute instructors both show the staff name; only a substitute can
                // turn red, and only when showSubstituteInRed is set, while any other StaffChoice
                // shows no line.
                when (val instructor = classEntity.instructor) {
                    is StaffChoice.NamedStaff -> Text(
                        text = instructor.staff.staffName,
                        style = MaterialTheme.typography.body2.copy(color = ThemeColors.textSecondary()),
                    )
                    is StaffChoice.SubstituteStaff -> Text(
                        text = instructor.staff.staffName,
                        style = MaterialTheme.typography.body2.copy(
                            color = if (showSubstituteInRed) ThemeColors.errorTextColor() else ThemeColors.textSecondary()
                        ),
                    )
                    else -> Unit
                }
                val room = classEntity.resource
                // Only the Room variant of the resource adds a line.
                if (room is RoomState.Room) {
                    Text(
                        text = room.name,
                        style = MaterialTheme.typography.caption.copy(color = ThemeColors.textSecondary()),
                    )
                }
                // Remaining spaces are worked out from the bookability state on every composition,
                // but the line appears only when capacity is enabled and the class is available.
                val remainingSpaces = classEntity.bookabilityState.remainingSpaces()
                if (showClassCapacity && isAvailable) {
                    Text(
                        text = stringResource(R.string.spots_left, remainingSpaces),
                        style = MaterialTheme.typography.caption.copy(color = ThemeColors.textSecondary()),
                    )
                }
            }
        }
        // The divider is drawn only when isLast is set, so the rows before the last carry none.
        if (isLast) {
            Divider(modifier = Modifier.padding(start = 16.dp))
        }
    }
}

/** Placeholder row shown while the schedule loads. */
@Composable
fun bookClassesListItemSample(isLast: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The bar in the time column matches that column's 72dp width; the two bars beside it,
            // at 70% and 40% of the remaining width, stand in for the name and a secondary line.
            ShimmerBox(modifier = Modifier.width(72.dp).height(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ShimmerBox(modifier = Modifier.fillMaxWidth(0.7f).height(16.dp))
                ShimmerBox(modifier = Modifier.fillMaxWidth(0.4f).height(12.dp))
            }
        }
        if (isLast) {
            Divider(modifier = Modifier.padding(start = 16.dp))
        }
    }
}
