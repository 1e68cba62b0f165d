package com.weldaza.fma

import com.weldaza.properrideshop.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** P1 and P5: the Profile tab shows the member and its tabs; Schedule lists the upcoming class and appointment. */
    @Test
    fun profileShowsTheMemberAndTheirUpcomingVisits() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            val shown = app.awaitShown(main, "Alex Morgan")
            listOf(R.string.profile_tab_schedule, R.string.profile_tab_passes, R.string.profile_tab_wallet)
                .forEach { tab -> assertTrue(shown.toString(), main.getString(tab) in shown) }
            val schedule = app.tapUntil(main, main.getString(R.string.profile_tab_schedule)) {
                AppDriver.texts(main.window.decorView).takeIf { "Rhythm Ride" in it && "Personal Training 60" in it }
            }
            assertTrue(schedule.toString(), "Upcoming" in schedule)
        }
    }
}
