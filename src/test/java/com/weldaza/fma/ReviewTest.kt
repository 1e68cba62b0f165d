/*
 * Drives the signed-in app to the member's reviews, once from Home's module list and once from
 * More's Reviews list, and checks that the review details dialog shows the expected text. The
 * third test also votes on another member's review and reports it, then checks the backend's
 * state. Each test finds the dialog by searching every fragment of the main screen, including
 * nested ones, through fragments().
 */
package com.weldaza.fma

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.reviews.ReviewDetailsDialog
import com.weldaza.properrideshop.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewTest {

    /** R1: Home's last visit opens the member's review of it in full. */
    @Test
    fun homeOpensTheReviewOfTheLastVisit() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.await {
                // Returning null while the list isn't there yet lets await try the block again.
                val modules = main.findViewById<RecyclerView>(R.id.homeModuleList) ?: return@await null
                // The list is measured and laid out by hand, 1080 wide and 20000 tall, so that
                // rows far down the list, such as the one with the review button, are bound to
                // views.
                modules.measure(0, 0); modules.layout(0, 0, 1080, 20000)
                // isShown is true only when the button and all its ancestors are visible, so a
                // bound but hidden button keeps the wait going.
                modules.findViewById<Button>(R.id.reviewButton)?.takeIf { it.isShown }
            }!!.performClick()
            // The dialog can sit under a child fragment manager, so the search covers the whole
            // fragment tree.
            val dialog = app.await { fragments(main.supportFragmentManager).firstOrNull { it is ReviewDetailsDialog } }!!
            app.await { AppDriver.texts(dialog.requireView()).takeIf { "Great playlist and a tough last climb." in it } }
                ?: error("Review not shown: " + AppDriver.texts(dialog.requireView()))
        }
    }

    /** N2, R1: More's Reviews lists the member's class reviews; one opens in full. */
    @Test
    fun moreListsTheMembersReviews() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.moreFragment)
            app.tapWhenShown(main, main.getString(R.string.menu_reviews))
            val review = "Great playlist and a tough last climb."
            // Tapping the review's text on the list opens it in the details dialog.
            app.tapWhenShown(main, review)
            val dialog = app.await { fragments(main.supportFragmentManager).firstOrNull { it is ReviewDetailsDialog } }!!
            app.await { AppDriver.texts(dialog.requireView()).takeIf { review in it } }
                ?: error("Review not shown: " + AppDriver.texts(dialog.requireView()))
        }
    }

    /** R1: another member's review on More's list is voted helpful, then not helpful, then reported. */
    @Test
    fun memberVotesOnAndReportsAnotherMembersReview() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            app.selectTab(main, R.id.moreFragment)
            app.tapWhenShown(main, main.getString(R.string.menu_reviews))
            app.tapWhenShown(main, "Good coaching on form.")
            val dialog = app.await { fragments(main.supportFragmentManager).firstOrNull { it is ReviewDetailsDialog } }!!
            // The assertions below poll the voter and reporter sets of this object, so they see
            // whatever the backend records for it.
            val review = app.backend.state.reviews.first { it.text == "Good coaching on form." }
            // "▲ 0" is the up-vote control, still showing a count of zero; click returns false
            // until it is shown, which keeps await going.
            app.await { AppDriver.click(dialog.requireView(), "▲ 0").takeIf { it } } ?: error("No vote: " + AppDriver.texts(dialog.requireView()))
            assertNotNull(app.await { (alex.identityUserId in review.upVoters).takeIf { it } })
            app.await { AppDriver.click(dialog.requireView(), "▼ 0").takeIf { it } } ?: error("No vote: " + AppDriver.texts(dialog.requireView()))
            // A down vote must also take the member out of upVoters, so one member never holds
            // both votes.
            assertNotNull(app.await { (alex.identityUserId in review.downVoters && alex.identityUserId !in review.upVoters).takeIf { it } })
            // No error is raised here if the flag can't be tapped; the reporters check below fails
            // instead.
            app.await { AppDriver.click(dialog.requireView(), "⚑").takeIf { it } }
            assertNotNull(app.await { (alex.identityUserId in review.reporters).takeIf { it } })
        }
    }

    /**
     * Depth first: each fragment comes before the fragments of its own child manager.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
