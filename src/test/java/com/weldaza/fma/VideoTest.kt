package com.weldaza.fma

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    /** V1: a signed-in member browses the video library: a category, then a video's details. */
    @Test
    fun memberBrowsesTheLibraryToAVideo() {
        AppDriver().use { app ->
            val main = app.openCategory("Ride")
            app.tapWhenShown(main, "Warm-up Spin")
            app.awaitShown(main, "A 15 minute easy spin to start the day.")
        }
    }

    /** V1's paywall: a video the member's passes don't cover says why it can't be played. */
    @Test
    fun paywalledVideoTellsWhyItCannotBePlayed() {
        AppDriver().use { app ->
            val main = app.openCategory("Ride")
            app.tapWhenShown(main, "Hill Intervals")
            // Hill Intervals is seeded as paywalled.
            app.awaitShown(main, "A membership with on-demand access is required")
        }
    }

    /** V1's player: playing a video from its details reports the play to the video service as a watch event. */
    @Test
    fun playingAVideoSendsItsWatchEvent() {
        AppDriver().use { app ->
            val main = app.openCategory("Ride")
            app.tapWhenShown(main, "Warm-up Spin")
            // The thumbnail container starts playback; it is awaited until shown, as the details
            // load later.
            app.await { main.findViewById<View>(R.id.videoThumbnailContainer)?.takeIf { it.isShown } }!!.performClick()
            // Awaited because the watch event reaches the backend after the click returns.
            val event = app.await { app.backend.state.videoEvents.firstOrNull() }
            // Compared as one pair, so a failure shows both the id and the type.
            assertEquals("v-101" to "PLAY", event?.videoId to event?.eventType)
        }
    }

    /** Signed in, the Videos tab, then the "See more" of the category [name]'s row. */
    private fun AppDriver.openCategory(name: String): FragmentActivity {
        val main = startSignedIn()
        selectTab(main, R.id.videoCategoriesFragment)
        // See more is searched for only inside this category's row, so another row's See more is
        // not clicked.
        val row = await { AppDriver.viewShowing(main.window.decorView, name)?.parent as? View } ?: error("No $name row")
        assertTrue(AppDriver.click(row, main.getString(R.string.see_more)))
        return main
    }
}
