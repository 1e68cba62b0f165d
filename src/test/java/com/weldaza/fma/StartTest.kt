/*
 * On a first start, the app opens InitLocationActivity (the studio picker), and the test checks
 * that its save button carries the save label.
 */
package com.weldaza.fma

import android.widget.Button
import com.weldaza.fma.views.InitLocationActivity
import com.weldaza.properrideshop.R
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
            // The button's label confirms that the picker's layout is the one on screen.
            assertEquals(shown.getString(R.string.save), shown.findViewById<Button>(R.id.saveButton).text.toString())
        }
    }
}
