/*
 * Handles the calendar request from the booking dialog: it logs a region-screen breadcrumb with
 * the dialog-action event in the current analytics scope, then asks the fragment to request
 * calendar permission.
 */
package com.weldaza.fma.feature.book

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker

internal class CalendarPermissionRequestHandler(private val fragment: AppointmentDetailFragment) : () -> Unit {
    override fun invoke() {
        BreadcrumbTracker.trackRegionScreen(AnalyticsScope.current(), AnalyticsEvents.bookingDialogAction())
        fragment.requestCalendarPermission()
    }
}
