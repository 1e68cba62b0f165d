package com.weldaza.fma.feature.book

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker as AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.weldaza.fma.core.compose.theme.AppTheme

internal class ClassDetailFragmentOnViewCreatedClosure6x1x1(private val state: BookingSuccessActionState, private val fragment: ClassDetailFragment) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(
        it: Composer,
        changed: Int
    ) {
        AppTheme {
            BookingSuccessActions(
                addCalendarEnabled = state.addCalendarEnabled,
                onAddToCalendar = {
                    AnalyticsTracker.trackBookingInteraction(AnalyticsScope.current(), AnalyticsEvents.addedToCalendar())
                    fragment.onAddToCalendar()
                },
                onViewSchedule = {
                    AnalyticsTracker.trackRegionScreen(AnalyticsScope.current(), AnalyticsEvents.classSchedule())
                    fragment.viewModelOf().bookingFlow.openSchedule()
                }
            )
        }
    }
}
