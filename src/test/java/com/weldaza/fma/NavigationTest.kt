package com.weldaza.fma

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.profile.ProfileFragment
import com.weldaza.fma.util.PrivacyPolicyPrefs
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /** N1: the main screen's tabs come from the global and studio settings, and a tab opens its screen. */
    @Test
    fun mainScreenShowsTheStudioTabsAndOpensTheOnePicked() {
        AppDriver().use { app ->
            val main = app.startAtStudio("Proper Ride Shop Downtown") as FragmentActivity
            assertEquals(BottomNavigationActivity::class.java, main.javaClass)

            // The privacy policy notice comes once; acknowledging it is remembered.
            app.answerDialog(DialogInterface.BUTTON_POSITIVE)
            // Polls until the acknowledgement is stored in PrivacyPolicyPrefs.
            assertTrue(app.await { PrivacyPolicyPrefs.isPolicyDismissed(main).takeIf { it } } ?: false)

            val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // An empty menu means the tabs are not built yet, so the test keeps waiting.
            val titles = app.await { (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }.takeIf { it.isNotEmpty() } }
            // Compared in order, so a reordered tab bar fails too.
            assertEquals(listOf("Home", "Book", "Videos", "Profile", "More"), titles)

            bar.selectedItemId = R.id.profileFragment
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The tab's screen is the nav host's primary navigation fragment, not the activity's.
            val shown = app.await { host.childFragmentManager.primaryNavigationFragment as? ProfileFragment }
            assertTrue("the Profile tab opens the profile", shown != null)
        }
    }

    /** N2: More's "Location info" shows the studio's address, contact details and opening hours. */
    @Test
    fun moreShowsTheStudioLocationInfo() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.moreFragment)
            app.tapWhenShown(main, main.getString(R.string.location_info))
            // awaitShown returns every text on screen once the address appears.
            val shown = app.awaitShown(main, "120 Market Street")
            assertTrue(shown.toString(), shown.containsAll(listOf("+1 415 555 0101", "downtown@studio.example")))
            // startsWith leaves room for more text on the Monday line.
            assertTrue(shown.toString(), shown.any { it.startsWith("Monday: 06:00 - 21:00") })
        }
    }

    /** N2: the member's header on More opens their barcode on a screen of its own, with their check-in number. */
    @Test
    fun moreHeaderOpensTheMembersBarcode() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.moreFragment)
            val settings = main.getString(R.string.menu_settings)
            // The number is taken while the Settings row shows, so it comes from More itself: the
            // first run of four or more digits.
            val number = app.await { AppDriver.texts(main.window.decorView).takeIf { settings in it }?.firstOrNull { it.matches(Regex("\\d{4,}")) } }
                ?: error("No barcode number on More: " + AppDriver.texts(main.window.decorView))
            app.tapWhenShown(main, "Alex Morgan")
            // The same number without the Settings row shows a screen of its own rather than More.
            assertNotNull(app.await { AppDriver.texts(main.window.decorView).takeIf { number in it && settings !in it } })
        }
    }

    /** N4: More's Settings lists the app's settings and support links; the privacy policy opens in the browser. */
    @Test
    fun settingsOpenThePrivacyPolicy() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.moreFragment)
            app.tapWhenShown(main, main.getString(R.string.menu_settings))
            app.tapWhenShown(main, "Privacy policy")
            val browser = app.nextStarted(main)!!
            // Action and URL are compared as a pair, so one failure message shows both.
            assertEquals(Intent.ACTION_VIEW to "https://company.fitness-booking.example/legal/privacy-policy", browser.action to browser.dataString)
        }
    }
}
