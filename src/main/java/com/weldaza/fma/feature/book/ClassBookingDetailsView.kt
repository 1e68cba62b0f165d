/*
 * Writes one confirmation sentence for a booked class that names the class and its date, and also
 * the member's first name when one is given.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.datetime.DateFormatters
import app.model2.ClassEntity
import app.model2.VisitDateTime
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R

@Composable
fun ClassBookingDetailsView(
    modifier: Modifier = Modifier,
    classObj: ClassEntity,
    firstName: String? = null
) {
    // A fixed start gives the weekday-month-day date and the localized short time joined by a
    // comma and a space; a Tbd class gives only the date of its start.
    val dateTime = when (val visitDateTime = classObj.dateTime) {
        is VisitDateTime.StartDateTime ->
            visitDateTime.startDateTime.format(DateFormatters.getWeekdayShortMonthDayFormatter()) + ", " +
                visitDateTime.startDateTime.format(DateFormatters.getLocalizedShortTimeFormatter())
        is VisitDateTime.Tbd -> visitDateTime.startDate.format(DateFormatters.getWeekdayShortMonthDayFormatter())
    }
    // A null firstName picks the plain sentence; otherwise the name is placed ahead of the class
    // name and date.
    val label = if (firstName == null) {
        stringResource(R.string.class_book_success, classObj.name, dateTime)
    } else {
        stringResource(R.string.class_for_user_book_success, firstName, classObj.name, dateTime)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Text(
            text = label,
            style = MaterialTheme.typography.body2.copy(
                color = ThemeColors.textColor()
            )
        )
    }
}
