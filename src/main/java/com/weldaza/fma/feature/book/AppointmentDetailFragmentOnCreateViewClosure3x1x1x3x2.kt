/*
 * Handles the top-bar action: it first logs a booking-interaction breadcrumb in the current
 * analytics scope, then asks the fragment to open the schedule item.
 */
package com.weldaza.fma.feature.book

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x3x2(private val fragment: AppointmentDetailFragment) : () -> Unit {
    override fun invoke() {
        BreadcrumbTracker.trackBookingInteraction(AnalyticsScope.current(), AnalyticsEvents.topBarAction())
        fragment.openScheduleItem()
    }
}
