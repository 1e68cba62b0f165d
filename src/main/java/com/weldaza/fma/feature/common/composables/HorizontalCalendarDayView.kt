/*
 * Draws one day cell of a horizontal calendar strip: a 48dp circle holding the day of the month,
 * with a day-of-week label beneath it. The SelectionState passed in decides the circle fill, both
 * text colors, whether a border is drawn and how a tap behaves. Idle and Unavailable cells call
 * onClick, Pending cells answer a tap only with a haptic pulse, and Selected cells ignore taps.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors
import java.time.LocalDate

/**
 * dayOfWeek is shown exactly as passed, so the caller formats it; date supplies only the number
 * inside the circle.
 */
@Composable
fun HorizontalCalendarDayView(
    modifier: Modifier = Modifier,
    date: LocalDate,
    dayOfWeek: String,
    state: SelectionState,
    onClick: () -> Unit = {}
) {
    // Read here in composable scope so the Pending click lambda below can capture it.
    val haptic = LocalHapticFeedback.current
    val typography = MaterialTheme.typography

    // Idle and Pending share the surface fill, so the border and the text colors are what tell
    // them apart.
    val backgroundColor = when (state) {
        is SelectionState.Idle, is SelectionState.Pending -> MaterialTheme.colors.surface
        is SelectionState.Unavailable -> ThemeColors.unavailableBackground()
        is SelectionState.Selected -> MaterialTheme.colors.secondary
    }

    val dayOfMonthColor = when (state) {
        is SelectionState.Selected -> MaterialTheme.colors.onSecondary
        is SelectionState.Idle -> ThemeColors.activeText()
        is SelectionState.Pending -> ThemeColors.pendingText()
        is SelectionState.Unavailable -> ThemeColors.unavailableText()
    }

    // An Idle label uses the same color as an Unavailable one; only the number and the fill
    // separate those two states.
    val dayOfWeekColor = when (state) {
        is SelectionState.Idle -> ThemeColors.unavailableText()
        is SelectionState.Pending -> ThemeColors.pendingText()
        is SelectionState.Unavailable -> ThemeColors.unavailableText()
        is SelectionState.Selected -> ThemeColors.activeText()
    }

    // The column's own background stays surface in every state; only the circle changes color.
    Column(
        modifier = modifier.background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .width(48.dp)
                .background(backgroundColor, CircleShape)
                .then(
                    if (state is SelectionState.Idle) {
                        // The outline is drawn only for Idle cells.
                        Modifier.border(1.dp, ThemeColors.borderColor(), CircleShape)
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (state is SelectionState.Idle || state is SelectionState.Unavailable) {
                        // Unavailable days still reach onClick, while Selected days get no click
                        // handler, so tapping the chosen day does nothing.
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (state is SelectionState.Pending) {
                        // Pending days only give haptic feedback, without a ripple
                        Modifier.composed {
                            // remember inside composed keeps one interaction source per modifier
                            // instance across recompositions.
                            val interactionSource = remember { MutableInteractionSource() }
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { haptic.performHapticFeedback(HapticFeedbackType.LongPress) }
                            )
                        }
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // dayOfMonth is printed without padding, so the fifth shows as "5", not "05".
            Text(
                text = "${date.dayOfMonth}",
                modifier = Modifier.align(Alignment.Center),
                style = typography.body1.copy(
                    color = dayOfMonthColor,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // The 8dp top padding sets the gap between the circle and the label.
        Text(
            text = dayOfWeek,
            modifier = Modifier.padding(top = 8.dp),
            style = typography.body2.copy(color = dayOfWeekColor)
        )
    }
}
