package com.weldaza.fma

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.weldaza.fma.views.POSCheckoutActivity
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyTest {

    /** P8: signed in from the Buy screen, the member picks Class Packs, the drop-in ride, pays, and finds the pass in
     *  My passes. */
    @Test
    fun memberBuysAPassAtCheckout() {
        AppDriver().use { app ->
            app.backend.state.paymentsApproved = true
            val (main, checkout) = app.openCheckout("Drop-in Ride")
            // "Pay" is a view, so click rather than tap.
            assertTrue(AppDriver.click(checkout.window.decorView, "Pay"))
            assertNotNull(app.await { checkout.isFinishing.takeIf { it } })
            // The checkout reports the purchase through its result code.
            assertEquals(POSCheckoutActivity.RESULT_PURCHASED, shadowOf(checkout).resultCode)
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            // The pass bought must be stored for this member.
            assertTrue(app.backend.state.passes.any { it.identityUserId == alex.identityUserId && it.productId == 5001L })

            // Back on the main screen before using its tabs.
            app.backTo(main)
            app.selectTab(main, R.id.profileFragment)
            app.tapUntil(main, "Passes") { AppDriver.texts(main.window.decorView).takeIf { "Drop-in Ride" in it } }
        }
    }

    /** P8's refusal: a declined card shows the payment service's message at checkout, which stays open, and gives no pass. */
    @Test
    fun declinedCardGivesNoPass() {
        AppDriver().use { app ->
            val passes = app.backend.state.passes.size
            val (_, checkout) = app.openCheckout("Drop-in Ride")
            assertTrue(AppDriver.click(checkout.window.decorView, "Pay"))
            app.awaitShown(checkout, "The card was declined")
            // A decline leaves the checkout open for another try.
            assertFalse(checkout.isFinishing)
            assertEquals(passes, app.backend.state.passes.size)
        }
    }

    /** The main screen, More, Buy; signed in with the Buy screen's sign-in; Class Packs, then [item]: the main screen
     *  and the checkout. */
    private fun AppDriver.openCheckout(item: String): Pair<FragmentActivity, Activity> {
        val main = startAtTab(R.id.moreFragment)
        tapWhenShown(main, "Buy")
        // The Buy screen asks for sign-in before showing what can be bought.
        tapWhenShown(main, "Sign in")
        signIn(start(nextStarted(main)!!))
        // Returns from the sign-in screen to the Buy screen on the main screen.
        backTo(main)
        tapWhenShown(main, "Class Packs")
        val services = start(nextStarted(main)!!)
        tapWhenShown(services, item)
        val checkout = start(nextStarted(services)!!)
        // The saved card showing means the checkout has loaded and Pay can act.
        awaitShown(checkout, "Card ending in 4242")
        return main to checkout
    }
}
