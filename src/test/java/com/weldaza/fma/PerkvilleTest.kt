package com.weldaza.fma

import android.app.ProgressDialog
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import api.ApiClient
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PerkvilleInvite

@RunWith(RobolectricTestRunner::class)
class PerkvilleTest {

    /** N4: More → Perkville at Riverside shows the member's points, and the perks to earn and to redeem in their sections. */
    @Test
    fun perkvilleShowsThePointsAndPerksInSections() {
        AppDriver().use { app ->
            val main = app.openPerkville()
            val shown = app.awaitShown(main, "Free month of rides")
            val sections = listOf("240 pts", "EARNING PERKS", "Refer a friend", "+50 pts", "Check in to a ride", "+10 pts",
                "REDEEMING PERKS", "Free smoothie", "-100 pts", "Free month of rides", "-1000 pts")
            assertEquals(shown.toString(), sections, shown.filter { it in sections })
        }
    }

    /** N4: a perk costing more than the balance is refused; one within it turns into a voucher and the balance drops. */
    @Test
    fun memberRedeemsAPerkIntoAVoucher() {
        AppDriver().use { app ->
            val main = app.openPerkville()
            val state = app.backend.state
            app.awaitShown(main, "240 pts")
            app.tapWhenShown(main, main.getString(R.string.pkv_redeem))

            app.tapWhenShown(main, "Free month of rides")
            app.awaitDialog(main.getString(R.string.pkv_voucher_message_not_enough), "-760 pts")
            app.answerDialog()
            app.awaitDialog("Not enough points for Free month of rides.")
            assertEquals(240, state.perkvillePoints["alex@example.com"])
            assertTrue(state.perkvilleVouchers.isEmpty())
            app.answerDialog()

            app.tapWhenShown(main, "Free smoothie")
            app.awaitDialog(main.getString(R.string.pkv_voucher_message_enough), "140 pts")
            app.answerDialog()
            // The vouchers screen: the redeemed perk alone
            val vouchers = app.await { AppDriver.texts(main.window.decorView).takeIf { "Free smoothie" in it && "Free month of rides" !in it } }
            assertTrue(vouchers.toString(), vouchers != null)
            assertEquals(140, state.perkvillePoints["alex@example.com"])

            main.onBackPressedDispatcher.onBackPressed()
            app.awaitShown(main, "140 pts")
        }
    }

    /** N4: the screen turned while the account is on its way: the turned screen shows it, and the app keeps running. */
    @Test
    fun perkvilleShowsTheAccountAfterTheScreenTurnsWhileItLoads() {
        AppDriver().use { app ->
            val main = app.startSignedIn("Proper Ride Shop Riverside")
            app.selectTab(main, R.id.moreFragment)
            app.awaitShown(main, main.getString(R.string.menu_perkville))
            // The account's request waits on the network until the screen has turned
            val network = ApiClient.getInstance().requestQueue.apply { stop() }
            app.tapWhenShown(main, main.getString(R.string.menu_perkville))
            app.await { ShadowDialog.getLatestDialog() as? ProgressDialog }
            val turned = app.recreate(main)
            network.start()
            app.awaitShown(turned, "240 pts")
        }
    }

    /** N4: the invite's Send waits for an e-mail; the invitation sent is recorded and confirmed. */
    @Test
    fun memberInvitesAFriend() {
        AppDriver().use { app ->
            val main = app.openPerkville()
            app.tapWhenShown(main, main.getString(R.string.pkv_invite))
            app.awaitShown(main, "You earn 50 points for each friend who joins Proper Ride Shop Riverside.")
            val send = main.findViewById<Button>(R.id.send_email)
            assertFalse(send.isEnabled)
            main.findViewById<EditText>(R.id.invite_email).setText("jo@example.com")
            assertTrue(send.isEnabled)
            send.performClick()
            app.awaitDialog("Invitation sent!")
            assertEquals(listOf(PerkvilleInvite("alex@example.com", "jo@example.com")), app.backend.state.perkvilleInvites)
        }
    }

    /** Alex signed in at Riverside, which runs Perkville, on More → Perkville. */
    private fun AppDriver.openPerkville(): FragmentActivity {
        val main = startSignedIn("Proper Ride Shop Riverside")
        selectTab(main, R.id.moreFragment)
        tapWhenShown(main, main.getString(R.string.menu_perkville))
        return main
    }

    /** Waits for a dialog that shows all of [texts]. */
    private fun AppDriver.awaitDialog(vararg texts: String) {
        await { dialog()?.window?.decorView?.let { AppDriver.texts(it) }?.takeIf { it.containsAll(texts.toList()) } }
            ?: error("No dialog with ${texts.toList()}: " + dialog()?.window?.decorView?.let { AppDriver.texts(it) })
    }
}
