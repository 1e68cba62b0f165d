package com.weldaza.fma

import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In a class of its own: the profile header of a later test in the same process would miss its visits. */
@RunWith(RobolectricTestRunner::class)
class ProfileMetricsTest {

    /** P9: the Metrics tab sums up the week's classes with metrics (yesterday's ride is not today's), and "View all
     *  classes" lists them, each opening its metrics. */
    @Test
    fun metricsTabSummarizesTheWeekAndListsTheClasses() {
        // The profile header is awaited by the member's name before the Metrics tab is tapped.
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            app.awaitShown(main, "Alex Morgan")
            val week = app.tapUntil(main, main.getString(R.string.profile_tab_metrics)) {
                AppDriver.texts(main.window.decorView).takeIf { "Sessions" in it }
            }
            // Each count comes just before its label: the week's one class with metrics, 45
            // minutes long.
            assertEquals(listOf("1", "Sessions", "45", "Total minutes"), week.subList(week.indexOf("Sessions") - 1, week.indexOf("Sessions") + 3))
            // Daily is tapped until a "0" shows, since the week's only ride was yesterday and
            // today has none.
            val today = app.tapUntil(main, "Daily") { AppDriver.texts(main.window.decorView).takeIf { "0" in it } }
            assertEquals("0", today[today.indexOf("Sessions") - 1])

            app.tapWhenShown(main, main.getString(R.string.metrics_view_all_classes))
            // nextStarted gives the intent "View all classes" started, and start launches that
            // screen.
            val classes = app.start(app.nextStarted(main)!!)
            app.tapWhenShown(classes, "Rhythm Ride")
            app.awaitShown(classes, "45 min")
        }
    }
}
