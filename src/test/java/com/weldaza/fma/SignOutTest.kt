/*
 * Signs out from More's tab and checks both answers to the confirmation dialog. After each answer
 * the login status comes from GetUserLoginStatus through Koin, and after a confirmed sign-out the
 * test waits for More's texts to change.
 */
package com.weldaza.fma

import android.content.DialogInterface
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.properrideshop.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    /** A5: More's "Sign out" asks first; cancelled, the member stays signed in; confirmed, More offers sign-in again. */
    @Test
    fun memberSignsOutFromMore() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            val signOut = main.getString(R.string.sign_out)
            app.selectTab(main, R.id.moreFragment)
            app.tapWhenShown(main, signOut)
            // The negative button cancels the dialog, and the member must still be authenticated.
            app.answerDialog(DialogInterface.BUTTON_NEGATIVE)
            assertTrue(get<GetUserLoginStatus>(GetUserLoginStatus::class.java).isAuthenticated())

            app.tapWhenShown(main, signOut)
            app.answerDialog()
            // Waits until "Sign out" is gone from the screen, the sign that More has redrawn for a
            // signed-out visitor.
            val texts = app.await { AppDriver.texts(main.window.decorView).takeIf { signOut !in it } }
            assertNotNull("Still signed in", texts)
            assertFalse(texts.toString(), "Alex Morgan" in texts!!)
            assertTrue(texts.toString(), "Sign in" in texts)
            assertFalse(get<GetUserLoginStatus>(GetUserLoginStatus::class.java).isAuthenticated())
        }
    }
}
