/*
 * Checks that Home's toolbar messenger entry opens a chat page carrying the studio's token. The
 * test starts at a studio, answers the dialog shown, and waits for the menu item. It then runs the
 * item and launches the intent it started. Finally it searches the new screen's views for a
 * WebView and reads the HTML it loaded through Robolectric's shadow.
 */
package com.weldaza.fma

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.weldaza.properrideshop.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessengerAiTest {

    /** M1: at a studio with the messenger on, the Home toolbar's messenger entry opens the chat page with its token. */
    @Test
    fun homeOpensTheStudioMessenger() {
        AppDriver().use { app ->
            val main = app.startAtStudio("Proper Ride Shop Downtown")
            app.answerDialog()
            val toolbar = app.await {
                // await keeps polling while this yields null, so it waits until the toolbar exists
                // and its menu holds the messenger item.
                main.findViewById<Toolbar>(R.id.appToolbar)?.takeIf { it.menu.findItem(R.id.messengerAiItem) != null }
            } ?: error("No messenger entry on Home")
            toolbar.menu.performIdentifierAction(R.id.messengerAiItem, 0)
            val messenger = app.start(app.nextStarted(main)!!)
            // The shadow records the last loadDataWithBaseURL call; it stays null until the page
            // has been loaded.
            val page = app.await { webViewUnder(messenger.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
                ?: error("No chat page: " + AppDriver.texts(messenger.window.decorView))
            assertTrue(page.data, page.data.contains("\"bowtie-downtown-7101\""))
        }
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null if there is
     * none.
     */
    private fun webViewUnder(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewUnder(group.getChildAt(it)) } }
}
