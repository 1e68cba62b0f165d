/*
 * Shows a Material 3 date picker dialog and reports the chosen day to the caller as a formatted
 * UTC string. Validation, the picker and the dialog share one remembered DatePickerState.
 * Selection is limited by a validator built from minDateMillis. The state's selected millis are
 * formatted on every recomposition, so the OK button always sends the latest pick. Brand colours
 * from ThemeColors fill the containers, and the accent colours depend on the theme's primary
 * colour.
 */
package com.weldaza.fma.core.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import comparison.ComparatorUtils
import com.weldaza.fma.core.compose.theme.ThemeColors
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * A material3 DatePicker dialog.
 *
 * @param modifier modifier to apply to the dialog
 * @param onDateSelected callback when a date is selected
 * @param onDismiss callback when the dialog is dismissed
 * @param minDateMillis only dates after this time can be selected
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BmaDatePicker(
    modifier: Modifier = Modifier,
    onDateSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    minDateMillis: Long = Calendar.getInstance().apply {
        // The default is the current moment minus one day, taken from Calendar in the device's
        // default zone, not midnight of any day.
        add(Calendar.DAY_OF_MONTH, -1)
    }.timeInMillis,
) {
    // Keyed on minDateMillis, so the validator lambda is rebuilt only when the bound changes. A
    // day is selectable only when ComparatorUtils.compare returns a positive value for its millis
    // against the bound.
    val dateValidator = remember(minDateMillis) {
        { millis: Long -> ComparatorUtils.compare(millis, minDateMillis) > 0 }
    }
    // The dialog buttons and the DatePicker read this same state, so the day tapped in the picker
    // is the one the OK button sends.
    val datePickerState: DatePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // The picker calls this for each day with that day's UTC millis, and the answer
            // decides whether the day is enabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = dateValidator(utcTimeMillis)
        }
    )
    // selectedDateMillis stays null until the user taps a day, so pressing OK before then passes
    // an empty string.
    val selectedDate = datePickerState.selectedDateMillis?.let { millis ->
        val instant = Instant.ofEpochMilli(millis)
        // UTC matches how the picker stores a day. A zone behind UTC would turn a midnight value
        // into the evening of the previous day.
        val zoned = instant.atZone(ZoneOffset.UTC)
        // For the picker's midnight values the time part always comes out as 00:00:00.
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(zoned)
    }.orEmpty()

    // OK calls onDateSelected and then onDismiss, so the caller closes the dialog in onDismiss on
    // both paths.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        colors = DatePickerDefaults.colors(
            containerColor = ThemeColors.brandPrimary()
        ),
        confirmButton = {
            Button(
                onClick = {
                    onDateSelected(selectedDate)
                    onDismiss()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.brandPrimary(),
                    contentColor = if (MaterialTheme.colors.primary != Color.White)
                        MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback(),
                )
            ) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            Button(
                onClick = { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.brandPrimary(),
                    contentColor = ThemeColors.brandPrimaryFallback(),
                ),
            ) {
                Text(text = "Cancel")
            }
        },
        modifier = modifier
    ) {
        // With the mode toggle off, only calendar selection is offered. Each accent uses the
        // theme's primary (and onPrimary) colour unless primary is exactly Color.White, in which
        // case the brand fallback colours are used.
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = ThemeColors.brandPrimary(),
                currentYearContentColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback(),
                selectedYearContainerColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback(),
                selectedYearContentColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.onPrimary else ThemeColors.brandOnPrimaryFallback(),
                selectedDayContainerColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback(),
                selectedDayContentColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.onPrimary else ThemeColors.brandOnPrimaryFallback(),
                todayContentColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback(),
                todayDateBorderColor = if (MaterialTheme.colors.primary != Color.White)
                    MaterialTheme.colors.primary else ThemeColors.brandPrimaryFallback()
            ),
        )
    }
}
