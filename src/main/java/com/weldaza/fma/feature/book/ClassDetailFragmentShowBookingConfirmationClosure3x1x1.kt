/*
 * A click handler that records a class schedule breadcrumb in the current analytics scope, then
 * asks the fragment to open the schedule.
 */
package com.weldaza.fma.feature.book

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker

internal class ClassDetailFragmentShowBookingConfirmationClosure3x1x1(private val fragment: ClassDetailFragment) : () -> Unit {

    override fun invoke() {
        BreadcrumbTracker.trackRegionScreen(AnalyticsScope.current(), AnalyticsEvents.classSchedule())
        fragment.openSchedule()
    }
}
