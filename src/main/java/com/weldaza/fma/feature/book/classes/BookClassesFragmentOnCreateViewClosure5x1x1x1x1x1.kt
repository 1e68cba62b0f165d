/*
 * Draws the week pager above the class list for the fragment. It observes the calendar weeks and
 * keeps the pager on calendarViewModel.selectedWeek, which selectDate and day taps both write. A
 * tap stores the page and day, posts a refresh trigger and logs a swipe analytics event.
 */
package com.weldaza.fma.feature.book.classes

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.weldaza.fma.feature.common.composables.HorizontalCalendarView
import tracking.TrackingSource
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal class BookClassesFragmentOnCreateViewClosure5x1x1x1x1x1(
    private val fragment: BookClassesFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The value is null until the weeks LiveData first emits. The page count is derived from
        // it.
        val weeks = fragment.calendarViewModel.weeks.observeAsState().value
        val selectedWeek = fragment.calendarViewModel.selectedWeek
        val pagerState = rememberPagerState(
            0,
            pageCount = BookClassesFragmentOnCreateViewPagerStateClosure5x1x1x1x1x1x1(weeks)
        )

        // Scrolls only when the stored week and the visible page differ. The effect restarts
        // whenever selectedWeek changes and reads the latest value when it runs.
        if (selectedWeek != pagerState.currentPage) {
            LaunchedEffect(selectedWeek) {
                pagerState.scrollToPage(fragment.calendarViewModel.selectedWeek)
            }
        }

        // On a tap, the page is stored before the date, so the mismatch check above sees the
        // tapped week. The date change then fires the fragment's fetch-or-markers observer.
        HorizontalCalendarView(
            pages = weeks,
            pagerState = pagerState
        ) { page, selectedDay ->
            fragment.calendarViewModel.selectedWeek = page
            fragment.calendarViewModel.setSelectedDate(selectedDay)
            fragment.classesViewModel.postTrigger(true)
            // The day offset counts from today, so tapping yesterday logs -1.
            BreadcrumbTracker.logDayAvailability(
                AnalyticsScope.instance,
                AnalyticsEvents.swipeAvailabilityCalendar.actionParam,
                TrackingSource.origin,
                ChronoUnit.DAYS.between(LocalDate.now(), selectedDay).toInt(),
                selectedDay.dayOfWeek.name.toLowerCase(Locale.current),
            )
        }
    }
}
