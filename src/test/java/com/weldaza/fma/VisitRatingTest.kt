package com.weldaza.fma

import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** In a class of its own: the profile header of a later test in the same process would miss its visits. */
@RunWith(RobolectricTestRunner::class)
class VisitRatingTest {

    /** P5's rating: the last visit's review opens with its stars and text; no stars is refused, new ones are stored. */
    @Test
    fun memberChangesTheRatingOfTheirLastVisit() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.profileFragment)
            // Tapped until "Upcoming" shows, as the tab may not be ready to switch on the first
            // tap.
            app.tapUntil(main, main.getString(R.string.profile_tab_schedule)) { AppDriver.texts(main.window.decorView).takeIf { "Upcoming" in it } }
            // The past visit's review button is further down the list and off screen at first.
            app.scrollUntilShown(main, R.id.recyclerView, "Edit review")
            app.tapWhenShown(main, "Edit review")
            val dialog = app.dialog() as AlertDialog
            val stars = dialog.findViewById<RatingBar>(R.id.rate_review_rating_bar)!!
            // The seeded review of Alex's visit of yesterday has 5 stars and this text.
            assertTrue(stars.rating > 0 && "Great playlist and a tough last climb." in AppDriver.texts(dialog.window!!.decorView))
            // Alex has exactly one seeded review; single fails if that changes.
            val review = app.backend.state.reviews.single { it.identityUserId == app.backend.state.userByEmail("alex@example.com")!!.identityUserId }

            // With no stars, saving is refused with a toast instead of storing a review.
            stars.rating = 0f
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertEquals(main.getString(R.string.rate_review_missing_rating), ShadowToast.getTextOfLatestToast())
            stars.rating = 3f
            dialog.findViewById<EditText>(R.id.rate_review_text)!!.setText("Too loud this time.")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Matched on the visit and the new text, since the old review belongs to the same
            // visit.
            val changed = app.await { app.backend.state.reviews.firstOrNull { it.visitId == review.visitId && it.text == "Too loud this time." } }
            assertEquals(3, changed?.rating)
        }
    }
}
