package com.weldaza.fma

import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.views.InitLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartWithSeveralStudiosOpensTheStudioPicker() {
        AppDriver().use { app ->
            val shown = app.startApp()
            assertEquals(InitLocationActivity::class.java, shown.javaClass)
        }
    }

    @Test
    fun pickingAStudioOpensTheMainScreen() {
        AppDriver().use { app ->
            assertEquals(BottomNavigationActivity::class.java, app.startAtStudio().javaClass)
        }
    }
}
