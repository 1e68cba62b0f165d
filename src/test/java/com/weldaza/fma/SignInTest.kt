/*
 * Opens the sign-in screen in LOGIN mode and signs in, either by calling the login view model
 * directly or by typing into the screen's fields. The tests then check the backend's tokens and
 * whether the screen finishes. Each test calls startAtStudio before openSignIn, and openSignIn
 * returns the screen together with the view model its login fragment uses.
 */
package com.weldaza.fma

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.login.LoginFragment
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** A1: the sign-in screen's submit (its Compose button's call) gets a token for the member and closes the screen. */
    @Test
    fun memberSignsInWithEmailAndPassword() {
        AppDriver().use { app ->
            app.startAtStudio()
            val (screen, login) = app.openSignIn()
            // Calling the view model skips the screen's fields and goes straight to the call its
            // submit button makes.
            login.login("alex@example.com", "Ride-2024!")
            // The screen finishing is how a successful sign-in shows; takeIf turns "not yet" into
            // null so await keeps waiting.
            assertNotNull(app.await { screen.isFinishing.takeIf { it } })
            // Looks for a token whose identityUserId matches the member's own, which ties the new
            // token to this member.
            assertTrue(app.backend.state.tokens.values.any { it.identityUserId == app.backend.state.users.first { user -> user.email == "alex@example.com" }.identityUserId })
        }
    }

    /** A1's checks: a wrong password and blank fields are refused, and the member stays on the sign-in screen. */
    @Test
    fun wrongPasswordAndBlankFieldsAreRefused() {
        AppDriver().use { app ->
            app.startAtStudio()
            val (screen, login) = app.openSignIn()
            login.login("alex@example.com", "wrong-password")
            // A refused sign-in leaves a Result.Error in loginResult.
            assertNotNull(app.await { login.loginResult.value as? Result.Error })
            // The validators return a non-empty message for blank input; they are called directly,
            // not through the screen.
            assertTrue(login.validateUsername("").isNotEmpty())
            assertTrue(login.validatePassword("").isNotEmpty())
            assertFalse(screen.isFinishing)
            // No token in the backend carries a user id, so the refused attempt gave nobody a
            // token.
            assertTrue(app.backend.state.tokens.values.none { it.identityUserId != null })
        }
    }

    /** A4: a refused sign-in offers a new verification e-mail, which the sign-in service sends to the member. */
    @Test
    fun refusedMemberAsksForANewVerificationEmail() {
        AppDriver().use { app ->
            app.startAtStudio()
            val (screen, _) = app.openSignIn()
            app.awaitShown(screen, "Email")
            // Fields are found by their labels, so the text goes in through the screen as a member
            // would type it.
            AppDriver.type(screen.window.decorView, "Email", "alex@example.com")
            AppDriver.type(screen.window.decorView, "Password", "wrong-password")
            app.tapWhenShown(screen, "Log in")
            // The resend offer only appears once the sign-in has been refused.
            app.tapWhenShown(screen, screen.getString(R.string.resend_verification_email))
            app.awaitShown(screen, screen.getString(R.string.verification_email_sent))
            // Exactly one request: the tap must not have sent the verification e-mail twice.
            assertEquals(1, app.backend.state.userByEmail("alex@example.com")!!.verificationRequests)
        }
    }

    private fun AppDriver.openSignIn(): Pair<FragmentActivity, LoginViewModel> {
        // The cast gives access to supportFragmentManager, which holds the navigation host.
        val screen = start(
            Intent(application, AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        ) as FragmentActivity
        // The login fragment lives under the NavHostFragment's child manager, not under the
        // activity's own manager.
        val host = screen.supportFragmentManager.findFragmentById(R.id.authenticationHostFragment) as NavHostFragment
        // Await is used because the navigation host may not have added the login fragment yet.
        val fragment = await { host.childFragmentManager.fragments.firstOrNull { it is LoginFragment } as LoginFragment? }!!
        // The fragment-scoped getViewModel returns the instance kept in the fragment's ViewModel
        // store, so calls on it act on the fragment the screen shows.
        return screen to fragment.getViewModel()
    }
}
