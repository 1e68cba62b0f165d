package com.weldaza.fma

import android.app.Activity
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    /** A3: a visitor creates an account with their e-mail from the sign-in screen; the service creates the user and
     *  the app asks them to check their e-mail. An e-mail already in use leads back to sign-in instead. */
    @Test
    fun visitorCreatesAnAccountWithEmail() {
        // The sign-in screen is reused for both attempts, so the test stays on one activity.
        AppDriver().use { app ->
            val screen = app.openSignInFromVideos()
            // This e-mail is already in use, so the flow returns to sign-in ("Log in") instead of
            // asking for details.
            app.startAccountWithEmail(screen, "alex@example.com")
            app.awaitShown(screen, "Log in")
            app.startAccountWithEmail(screen, "riley@example.com")
            // "First name" appears only on the details form, so the second address was accepted as
            // new.
            app.awaitShown(screen, "First name")
            AppDriver.type(screen.window.decorView, "Password", "Spin-2026!")
            AppDriver.type(screen.window.decorView, "First name", "Riley")
            AppDriver.type(screen.window.decorView, "Last name", "Park")
            app.tapWhenShown(screen, "Create account")
            // getShownDialogs keeps dialogs shown earlier in the test; only one still showing and
            // naming the new address counts.
            val dialog = app.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && "riley@example.com" in AppDriver.texts(it.window!!.decorView) } }
            // Compares the exact texts in order: title, message, address, then Close. Any extra
            // text fails.
            assertEquals(listOf(R.string.check_your_email_title, R.string.check_your_email_message).map { screen.getString(it) } + listOf("riley@example.com", "Close"),
                AppDriver.texts(dialog!!.window!!.decorView))
            // The user must exist in the backend state, not just in the dialog.
            val riley = app.backend.state.userByEmail("riley@example.com")!!
            assertEquals("Riley Park", "${riley.firstName} ${riley.lastName}")
        }
    }

    /** On the sign-in screen [screen]: Create account, with e-mail, [email] typed, Next. */
    private fun AppDriver.startAccountWithEmail(screen: Activity, email: String) {
        tapWhenShown(screen, "Create account")
        tapWhenShown(screen, screen.getString(R.string.create_account_with_email))
        awaitShown(screen, "Email")
        AppDriver.type(screen.window.decorView, "Email", email)
        tapWhenShown(screen, "Next")
    }
}
