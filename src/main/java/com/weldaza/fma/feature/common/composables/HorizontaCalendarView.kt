/*
 * Shows a horizontally paged calendar strip in which each page turns a map of dates to selection
 * states into a row of day views. HorizontalCalendarView works out the day labels and the "today"
 * text once. It picks the Monday-first or Sunday-first label list according to the start of the
 * current week given by startOfWeek, and passes these strings to every page. Each page labels a
 * day by its position in the map, so each map must iterate in week order and hold at most seven
 * entries. Page clicks are wrapped so the caller gets both the page index and the date.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.weldaza.fma.util.startOfWeek
import com.weldaza.properrideshop.R

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

// Two-letter day labels for a week starting on Sunday.
private val sundayFirstDayLabelIds: List<Int> = listOf(
    R.string.sunday_two_letter_short,
    R.string.monday_two_letter_short,
    R.string.tuesday_two_letter_short,
    R.string.wednesday_two_letter_short,
    R.string.thursday_two_letter_short,
    R.string.friday_two_letter_short,
    R.string.saturday_two_letter_short,
)

// Two-letter day labels for a week starting on Monday.
private val mondayFirstDayLabelIds: List<Int> = listOf(
    R.string.monday_two_letter_short,
    R.string.tuesday_two_letter_short,
    R.string.wednesday_two_letter_short,
    R.string.thursday_two_letter_short,
    R.string.friday_two_letter_short,
    R.string.saturday_two_letter_short,
    R.string.sunday_two_letter_short,
)

@Composable
fun HorizontalCalendarPage(
    map: Map<LocalDate, SelectionState>,
    daysOfWeekStringList: List<String>,
    todayString: String,
    onClick: (LocalDate) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The nth entry gets the nth label, so in a Monday-first week the third entry is labelled
        // Wednesday whatever its actual date is.
        var dayOfWeekIndex = 0
        map.forEach { entry ->
            HorizontalCalendarDayView(
                date = entry.key,
                dayOfWeek = dayLabel(entry, todayString, daysOfWeekStringList[dayOfWeekIndex]),
                state = entry.value,
                onClick = { onClick(entry.key) }
            )
            dayOfWeekIndex += 1
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalCalendarView(
    pages: List<Map<LocalDate, SelectionState>>?,
    pagerState: PagerState,
    onClick: (Int, LocalDate) -> Unit
) {
    // Only a Monday start picks the Monday-first labels; any other start day falls back to
    // Sunday-first.
    val daysOfWeekLabelIds = if (LocalDate.now().startOfWeek().dayOfWeek == DayOfWeek.MONDAY)
        mondayFirstDayLabelIds
    else
        sundayFirstDayLabelIds
    // The labels are resolved outside the pager, so pages share the same strings and do not look
    // them up again.
    val daysOfWeekStringList = daysOfWeekLabelIds.map { stringResource(id = (it)) }
    val todayString = stringResource(id = R.string.today)
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.background(MaterialTheme.colors.surface)
    ) { page ->
        val onDateClicked = remember(onClick, page) {
            { date: LocalDate -> onClick(page, date) }
        }
        // A null pages list gives an empty row, but a non-null list must have an entry for every
        // page index, or get throws.
        HorizontalCalendarPage(pages?.get(page) ?: emptyMap(), daysOfWeekStringList, todayString, onDateClicked)
    }
}

// Returns the "today" label when the entry's date is the current date, otherwise the day-of-week label.
private fun dayLabel(
    entry: Map.Entry<LocalDate, SelectionState>,
    todayString: String,
    dayOfWeekString: String
): String {
    // The current date is recomputed from the default calendar's instant and time zone for every
    // day cell.
    val instance = Calendar.getInstance()
    return if (LocalDateTime.ofInstant(
            instance.toInstant(),
            instance.timeZone.toZoneId()
        ).toLocalDate() == entry.key
    )
        todayString
    else
        dayOfWeekString
}
