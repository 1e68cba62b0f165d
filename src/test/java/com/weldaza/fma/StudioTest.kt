package com.weldaza.fma

import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudioTest {

    /** L1: the studio picked on the first-start picker is the one the main screen opens on. */
    @Test
    fun pickingAStudioOpensTheMainScreenForIt() {
        AppDriver().use { app ->
            val main = app.pickStudio(app.startApp(), "Proper Ride Shop Riverside")
            assertEquals(BottomNavigationActivity::class.java, main.javaClass)
            assertNotNull(app.await { AppDriver.texts(main.window.decorView).takeIf { "Proper Ride Shop Riverside" in it } })
        }
    }
}
