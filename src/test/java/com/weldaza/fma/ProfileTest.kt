package com.weldaza.fma

import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VisitKind
import java.time.LocalDateTime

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
                AppDriver.texts(main.window.decorView).takeIf { "Rhythm Ride" in it }
            }
            assertTrue(schedule.toString(), "Upcoming" in schedule)
            app.scrollUntilShown(main, R.id.recyclerView, "Personal Training 60")
        }
    }

    /** P5: cancelling the member's only upcoming visit from Schedule drops its row; Upcoming then says there is none. */
    @Test
    fun memberCancelsTheirOnlyUpcomingVisitFromSchedule() {
        AppDriver().use { app ->
            val state = app.backend.state
            val alex = state.userByEmail("alex@example.com")!!
            val now = LocalDateTime.now(state.studios.first().zoneId)
            state.visits.filter { it.identityUserId == alex.identityUserId && it.kind == VisitKind.CLASS && it.start.isAfter(now) }.forEach { it.cancelled = true }
            state.waitlist.removeAll { it.identityUserId == alex.identityUserId }
            val appointment = state.visits.first { it.identityUserId == alex.identityUserId && it.kind == VisitKind.APPOINTMENT }
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            app.awaitShown(main, "Alex Morgan")
            app.tapUntil(main, main.getString(R.string.profile_tab_schedule)) {
                AppDriver.texts(main.window.decorView).takeIf { "Personal Training 60" in it }
            }
            app.tapWhenShown(main, main.getString(R.string.cancel))
            app.answerDialog()
            assertTrue(app.await { appointment.cancelled.takeIf { it } } ?: false)
            app.awaitShown(main, main.getString(R.string.schedule_empty_header))
        }
    }

    /** P6: the Passes tab lists each usable pass once under its remaining count, and each used-up one once as used. */
    @Test
    fun passesTabListsActiveAndUsedPasses() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            app.awaitShown(main, "Alex Morgan")
            val passes = app.tapUntil(main, main.getString(R.string.profile_tab_passes)) {
                AppDriver.texts(main.window.decorView).takeIf { "7 of 10 remaining" in it && "1 of 1 used" in it }
            }
            listOf("10 Ride Pack", "7 of 10 remaining", "Personal Training Single", "1 of 1 remaining", "Workshop Pass", "1 of 1 used")
                .forEach { text -> assertEquals(passes.toString(), 1, passes.count { it == text }) }
            assertFalse(passes.toString(), passes.any { it.endsWith(" used") && it != "1 of 1 used" })
        }
    }

    /** P7: the Wallet tab shows the account balance, the stored card and the purchases; a card's removal asks
     *  first: cancelled, the card stays; confirmed, the studio drops it and the wallet no longer lists it. A card
     *  is added once its missing expiry month is given. */
    @Test
    fun walletShowsPaymentMethodsAndPurchasesAndRemovesACard() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            app.awaitShown(main, "Alex Morgan")
            val wallet = app.tapUntil(main, main.getString(R.string.profile_tab_wallet)) {
                AppDriver.texts(main.window.decorView).takeIf { "4242" in it && "10 Ride Pack" in it }
            }
            assertTrue(wallet.toString(), "$15.00" in wallet && "Personal Training Single" in wallet)

            tapTrash(app, main)
            app.answerDialog(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(1, app.backend.state.cards.size)

            tapTrash(app, main)
            app.answerDialog()
            app.await { AppDriver.texts(main.window.decorView).takeIf { "4242" !in it } }
            assertTrue(app.backend.state.cards.isEmpty())
            assertFalse("4242" in AppDriver.texts(main.window.decorView))

            app.tapWhenShown(main, main.getString(R.string.add_a_card_button_text))
            val add = app.start(app.nextStarted(main)!!)
            val fields = editTexts(add.window.decorView)
            listOf("4111 1111 1111 1111", "Alex Morgan", "", "2030", "123", "94105").forEachIndexed { i, value -> fields[i].setText(value) }
            app.tapWhenShown(add, add.getString(R.string.save))
            app.awaitShown(add, add.getString(R.string.add_card_invalid_message))
            fields[2].setText("12")
            app.tapWhenShown(add, add.getString(R.string.save))
            assertNotNull(app.await { add.isFinishing.takeIf { it } })
            assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
            assertEquals(1, app.backend.state.cards.size)
        }
    }

    /** P2: Edit profile shows the member's details; a required field left blank is refused on Save, a new phone
     *  number is saved to the studio and the screen closes. */
    @Test
    fun memberEditsTheirProfile() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            val edit = openEditProfile(app, main)
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            val phone = edit.findViewById<EditText>(R.id.cellPhoneInput)

            phone.setText("")
            save(app, edit)
            app.await { edit.findViewById<TextInputLayout>(R.id.cellPhoneLayout).error }
            assertFalse(edit.isFinishing)
            assertEquals("+14155550123", alex.phone)

            phone.setText("+14155550999")
            save(app, edit)
            app.await { edit.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            assertEquals("+14155550999", alex.phone)
        }
    }

    /** P4: where the studio asks for its liability waiver, Edit profile shows it unsigned; the member reads it and
     *  signs (Submit shows once they draw), the studio keeps the signature, and the waiver reads as agreed after. */
    @Test
    fun memberSignsTheLiabilityWaiver() {
        AppDriver().use { app ->
            app.backend.state.siteSettings.getValue(521400)
                .replaceAll { if (it.second == "RequireLiabilityWaiver") it.copy(third = true) else it }
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            val edit = openEditProfile(app, main)
            assertFalse(edit.findViewById<CheckBox>(R.id.liabilityWaiverCheckbox).isChecked)
            app.tapWhenShown(edit, edit.getString(R.string.liability_waiver_read))
            app.awaitShown(edit, app.backend.state.liabilityReleases.getValue(521400))
            app.tapWhenShown(edit, edit.getString(R.string.liability_waiver_sign_button))

            val signature = app.start(app.nextStarted(edit)!!)
            val submit = app.await { signature.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item) }!!
            assertFalse(submit.isVisible)
            val pad = signature.findViewById<View>(R.id.signature_view_signature)
            listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 200f).forEach { (action, at) ->
                pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
            }
            assertTrue(submit.isVisible)
            signature.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item, 0)
            assertNotNull(app.await { signature.isFinishing.takeIf { it } })
            assertEquals(Activity.RESULT_OK, shadowOf(signature).resultCode)
            assertTrue(app.backend.state.userByEmail("alex@example.com")!!.liabilityWaiverSignature != null)

            app.leave(edit)
            val again = openEditProfile(app, main)
            assertNotNull(app.await { again.findViewById<CheckBox>(R.id.liabilityWaiverCheckbox).isChecked.takeIf { it } })
        }
    }

    /** Taps the card's trash button until the removal is asked (the button takes one tap a second, and the wallet
     *  may still be replacing its rows). */
    private fun tapTrash(app: AppDriver, main: Activity) {
        app.await {
            main.findViewById<View>(R.id.trashCanImage)?.performClick()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        } ?: error("No removal dialog")
    }

    private fun editTexts(view: View): List<EditText> = (view as? EditText)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { editTexts(group.getChildAt(it)) } }.orEmpty()

    /** From the Profile tab: Edit profile, once it shows the member's phone. */
    private fun openEditProfile(app: AppDriver, main: Activity): Activity {
        app.tapWhenShown(main, main.getString(R.string.edit_profile))
        return app.start(app.nextStarted(main)!!).also { app.awaitShown(it, "+14155550123") }
    }

    /** Taps Save, shown and enabled, once the edits have reached the form's state. */
    private fun save(app: AppDriver, edit: Activity) {
        app.await(1000) { null as Unit? }
        val menu = edit.findViewById<Toolbar>(R.id.appToolbar).menu
        assertTrue(menu.findItem(R.id.menu_item).isVisible && menu.findItem(R.id.menu_item).isEnabled)
        menu.performIdentifierAction(R.id.menu_item, 0)
    }
}
