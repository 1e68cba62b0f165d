package com.weldaza.fma

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** In a class of its own: AppAuth connects to https addresses only, so the stand-in serves https, with the JDK's TLS. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ThirdPartySignInTest {

    /** A2: a visitor signs in with Google: the identity service's page, in the device's browser, comes back to the app
     *  with a code, which the app exchanges for the member's token, and the sign-in screen closes. */
    @Test
    fun visitorSignsInWithGoogle() {
        AppDriver(secure = true).use { app ->
            app.backend.state.hiddenSignInProviders -= "google"
            // AppAuth opens its page in a browser found among packages that handle a browsable
            // http view; without one it has none to open.
            installBrowser(app.application)
            val screen = app.openSignInFromVideos()
            app.tapWhenShown(screen, "Continue with Google")
            val signInPage = app.await {
                // AppAuth's own activity is started for a result. The lambda gives null until that
                // happens.
                shadowOf(screen).nextStartedActivityForResult?.intent?.takeIf { "appauth" in it.component?.className.orEmpty() }
            } ?: error("The sign-in page did not open: " + AppDriver.texts(screen.window.decorView))
            // AppAuth carries the request as JSON in the "authRequest" extra.
            val request = AuthorizationRequest.jsonDeserialize(signInPage.getStringExtra("authRequest")!!)
            // idp:Google sends the identity service straight to Google sign-in.
            assertEquals("idp:Google", request.additionalParameters["acr_values"])
            // On the page the visitor picks their Google account; the page sends the browser back to the app with a code
            val page = URL(request.toUri().buildUpon().appendQueryParameter("login_hint", "alex@example.com").build().toString())
                .openConnection() as HttpURLConnection
            // Not following the redirect keeps the Location header, which holds the app's redirect
            // address with the code and state.
            page.instanceFollowRedirects = false
            val back = AuthorizationResponse.Builder(request).fromUri(Uri.parse(page.getHeaderField("Location"))).build()
            // Hands the result back as the browser's return to the app would, and this starts the
            // code exchange.
            shadowOf(screen).receiveResult(signInPage, Activity.RESULT_OK, back.toIntent())
            assertTrue(app.await { screen.isFinishing.takeIf { it } } ?: false)
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            assertTrue(app.backend.state.tokens.values.any { it.identityUserId == alex.identityUserId })
        }
    }

    /** The device's browser, in which the identity service's sign-in page opens. */
    private fun installBrowser(application: Application) {
        val browser = "com.android.browser"
        // AppAuth reads the browser package's signatures, so it carries one; its byte has no
        // meaning.
        shadowOf(application.packageManager).installPackage(PackageInfo().apply {
            packageName = browser
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(byteArrayOf(1)))
            applicationInfo = ApplicationInfo().apply { packageName = browser }
        })
        shadowOf(application.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = browser
                    name = "$browser.BrowserActivity"
                    applicationInfo = ApplicationInfo().apply { packageName = browser }
                }
                // AppAuth takes as a browser only a view handler whose filter has the browsable
                // category and both the http and https schemes.
                filter = IntentFilter(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addDataScheme("http")
                    addDataScheme("https")
                }
            },
        )
    }
}
