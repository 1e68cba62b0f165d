/*
 * Shows the post-booking action buttons in the app theme, with adding to the calendar enabled or
 * not according to the given state. Each button records a breadcrumb before it hands off to the
 * fragment.
 */
package com.weldaza.fma.feature.book

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import androidx.compose.runtime.Composable
import com.weldaza.fma.core.compose.theme.AppTheme

internal class ClassDetailFragmentOnViewCreatedClosure6x1x1(private val state: BookingSuccessActionState, private val fragment: ClassDetailFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            // Each breadcrumb is recorded before the fragment call, so it is logged even if that
            // call then throws.
            BookingSuccessActions(
                addCalendarEnabled = state.addCalendarEnabled,
                onAddToCalendar = {
                    BreadcrumbTracker.trackBookingInteraction(AnalyticsScope.current(), AnalyticsEvents.addedToCalendar())
                    fragment.onAddToCalendar()
                },
                onViewSchedule = {
                    BreadcrumbTracker.trackRegionScreen(AnalyticsScope.current(), AnalyticsEvents.classSchedule())
                    fragment.openSchedule()
                }
            )
        }
    }
}
