package com.weldaza.fma

import androidx.recyclerview.widget.RecyclerView
import com.weldaza.properrideshop.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** H1: the Home tab shows the studio's dashboard: its welcome message, What's Hot (its promo groups) and the upcoming classes. */
    @Test
    fun homeShowsTheStudioDashboard() {
        AppDriver().use { app ->
            val main = app.startAtStudio("Proper Ride Shop Downtown")
            val modules = main.findViewById<RecyclerView>(R.id.homeModuleList)
            val texts = app.await {
                modules.measure(0, 0); modules.layout(0, 0, 1080, 20000)
                AppDriver.texts(modules).takeIf { shown -> shown.any { it.contains("Rhythm Ride") } }
            } ?: AppDriver.texts(main.window.decorView)
            assertTrue(texts.toString(), texts.any { it.contains("Ride with us at Proper Ride Shop Downtown.") })
            assertTrue(texts.toString(), texts.contains("Featured"))
            assertTrue(texts.toString(), texts.any { it.contains("Rhythm Ride") })
        }
    }
}
