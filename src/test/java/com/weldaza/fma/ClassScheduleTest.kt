package com.weldaza.fma

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.properrideshop.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassScheduleTest {

    /** B1, B2: the Book tab shows the studio's class schedule of the day. */
    @Test
    fun bookTabShowsTheClassSchedule() {
        AppDriver().use { app ->
            val main = app.openBookTab()
            val classes = listOf("Rhythm Ride", "Power Hour", "Climb & Sprint")
            val shown = app.await { AppDriver.texts(main.window.decorView).takeIf { texts -> classes.count { it in texts } >= 2 } }
            assertNotNull(AppDriver.texts(main.window.decorView).toString(), shown)
            assertTrue(shown.toString(), shown!!.any { it in listOf("Maya Chen", "Diego Alvarez", "Priya Natarajan") })
            assertTrue(shown.toString(), shown.any { it.startsWith("Studio ") && it.endsWith("spots left") })
        }
    }

    /** B3: a class of the schedule opens its details: its instructor, studio, description and spots left. */
    @Test
    fun classOpensItsDetails() {
        AppDriver().use { app ->
            val main = app.openBookTab()
            val instructors = mapOf("Rhythm Ride" to "Maya Chen", "Power Hour" to "Diego Alvarez", "Climb & Sprint" to "Priya Natarajan")
            val name = app.await { AppDriver.texts(main.window.decorView).firstOrNull { it in instructors } }!!
            app.tapWhenShown(main, name)
            val shown = app.awaitShown(main, "$name with ${instructors.getValue(name).substringBefore(' ')}: ")
            assertTrue(shown.toString(), shown.containsAll(listOf(instructors.getValue(name), "Proper Ride Shop Downtown", "Book now")))
            assertTrue(shown.toString(), shown.any { it.endsWith("spots left") })
        }
    }

    private fun AppDriver.openBookTab(): FragmentActivity {
        val main = startAtStudio() as FragmentActivity
        answerDialog()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.book_nav
        return main
    }
}
