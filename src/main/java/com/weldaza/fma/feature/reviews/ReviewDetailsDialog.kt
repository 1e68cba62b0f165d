/*
 * Shows one review in a dialog whose views are built in code. onCreateView builds the views and
 * keeps them in a ReviewViews holder. onViewCreated connects each LiveData of
 * ReviewDetailsViewModel and ReviewHeaderViewModel to those views, lets currentRating feed the
 * header view model, and fetches the review by its id argument when no rating is held yet. Buttons
 * call back into ReviewDetailsViewModel, and the public show, hide and refresh methods switch
 * between content, empty message and progress. Editing hands the rating to the caller as a
 * fragment result and closes the dialog.
 */
package com.weldaza.fma.feature.reviews

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.model2.RatingEntity
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import com.weldaza.fma.feature.reviews.presentation.ReviewHeaderViewModel
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A review in full: the rater, the text and the studio's response, with helpful votes and an
 * abuse report.
 */
class ReviewDetailsDialog : DialogFragment() {

    /**
     * Koin scopes both view models to this dialog, so they outlive a configuration change and keep
     * their values.
     */
    private val viewModel: ReviewDetailsViewModel by viewModel()

    private val headerViewModel: ReviewHeaderViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView; every observer and public method goes
     * through views?., so a call made while there is no view does nothing.
     */
    private var views: ReviewViews? = null

    private class ReviewViews(
        val content: LinearLayout,
        val progress: ProgressBar,
        val stars: TextView,
        val raterName: TextView,
        val visitName: TextView,
        val date: TextView,
        val text: TextView,
        val response: TextView,
        val helpfulQuery: TextView,
        val voteUp: Button,
        val voteDown: Button,
        val edit: Button,
        val report: Button,
        val empty: TextView,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        /**
         * 16dp in pixels, used as the content padding; at a density of 2.0 it is 32.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        fun text(sizeSp: Float = 14f) = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp) }
        val voteUp = Button(context).apply { setOnClickListener { viewModel.reviewUp() } }
        val voteDown = Button(context).apply { setOnClickListener { viewModel.reviewDown() } }
        val edit = Button(context).apply {
            text = "✎"
            setOnClickListener { viewModel.editReview() }
        }
        val report = Button(context).apply {
            text = "⚑"
            setOnClickListener { viewModel.reportAbuse() }
        }
        val reviewViews = ReviewViews(
            content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
            },
            progress = ProgressBar(context),
            stars = text(20f),
            raterName = text(16f),
            visitName = text(),
            date = text(12f),
            text = text(),
            response = text(),
            helpfulQuery = text(),
            voteUp = voteUp,
            voteDown = voteDown,
            edit = edit,
            report = report,
            empty = text().apply {
                gravity = Gravity.CENTER
                // Hidden until showEmptyState, and it shows the generic error header as its text.
                text = getString(R.string.generic_error_message_header)
                isVisible = false
            },
        )
        /**
         * The text views are stacked in order, then both vote buttons side by side in one row,
         * then edit and report.
         */
        with(reviewViews) {
            listOf(stars, raterName, visitName, date, text, response, helpfulQuery).forEach { content.addView(it) }
            content.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(voteUp)
                addView(voteDown)
            })
            content.addView(edit)
            content.addView(report)
        }
        views = reviewViews
        /**
         * The scrolling content, the empty message and the progress bar share one FrameLayout. The
         * last two are centred over the content, and progress is added last, so it is drawn on
         * top.
         */
        return FrameLayout(context).apply {
            addView(ScrollView(context).apply { addView(reviewViews.content) })
            addView(reviewViews.empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(reviewViews.progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.reviewState.observe(owner, FunctionObserver(ReviewDetailsDialogOnCreateViewClosure2x1(this)))
        viewModel.networkError.observe(owner, FunctionObserver(ReviewDetailsDialogOnCreateViewClosure2x2))
        // Each currentRating value is passed on to headerViewModel.setRating, which fills the
        // header LiveData observed below.
        viewModel.currentRating.observe(owner, FunctionObserver(headerViewModel::setRating))

        // Filled stars for the rating, then hollow ones up to MAX_STARS: 3 gives ★★★☆☆. Above 5
        // only filled stars show because the hollow count is clamped at 0, and null clears the
        // text.
        headerViewModel.getRatingStars().observe(owner) { stars ->
            views?.stars?.text = stars?.let { "★".repeat(it) + "☆".repeat((MAX_STARS - it).coerceAtLeast(0)) }.orEmpty()
        }
        headerViewModel.getRaterName().observe(owner) { views?.raterName?.text = it }
        // Visit and staff names share one line, so each observer rebuilds it from the other's
        // current value. Nulls are dropped: visit "Yoga" with no staff shows just "Yoga".
        headerViewModel.getVisitName().observe(owner) { visitName ->
            val staffName = headerViewModel.getStaffName().value
            views?.visitName?.text = listOfNotNull(visitName, staffName).joinToString(" · ")
        }
        headerViewModel.getStaffName().observe(owner) { staffName ->
            val visitName = headerViewModel.getVisitName().value
            views?.visitName?.text = listOfNotNull(visitName, staffName).joinToString(" · ")
        }

        viewModel.ratingDate.observe(owner) { views?.date?.text = it }
        viewModel.reviewText.observe(owner) { views?.text?.text = it }
        viewModel.showResponse.observe(owner) { views?.response?.isVisible = it }
        // The response date and text go on separate lines with blank parts left out; with no date,
        // only the text is shown.
        viewModel.responseText.observe(owner) { text ->
            val date = viewModel.responseDate.value.orEmpty()
            views?.response?.text = listOf(date, text).filter { it.isNotBlank() }.joinToString("\n")
        }
        viewModel.responseDate.observe(owner) { }
        // Down votes are total minus up votes, clamped at 0: 7 up of 10 gives ▲ 7 and ▼ 3. Until
        // totalVotes has a value, total equals upVotes, so ▼ shows 0.
        viewModel.upVotes.observe(owner) { upVotes ->
            val total = viewModel.totalVotes.value ?: upVotes
            views?.voteUp?.text = "▲ $upVotes"
            views?.voteDown?.text = "▼ ${(total - upVotes).coerceAtLeast(0)}"
        }
        viewModel.totalVotes.observe(owner) { total ->
            val upVotes = viewModel.upVotes.value ?: 0
            views?.voteDown?.text = "▼ ${(total - upVotes).coerceAtLeast(0)}"
        }
        viewModel.showEditButton.observe(owner) { views?.edit?.isVisible = it }
        // One flag shows or hides the helpful question, both vote buttons and report together.
        viewModel.showUserRelation.observe(owner) { visible ->
            views?.let {
                it.helpfulQuery.isVisible = visible
                it.voteUp.isVisible = visible
                it.voteDown.isVisible = visible
                it.report.isVisible = visible
            }
        }
        viewModel.voteUpActivated.observe(owner) { views?.voteUp?.isActivated = it }
        viewModel.voteDownActivated.observe(owner) { views?.voteDown?.isActivated = it }
        viewModel.ratingHelpfulQueryText.observe(owner) { views?.helpfulQuery?.setText(it) }

        // Fetches only when no rating is held, so a view recreated with the same view model reuses
        // the loaded review. The id comes from newInstance, and requireArguments throws when there
        // are no arguments.
        if (viewModel.currentRating.value == null) {
            viewModel.fetchReview(requireArguments().getLong(ARG_REVIEW_ID))
        }
    }

    fun showReviewEdit(rating: RatingEntity) {
        // The rating goes to the listener registered for REQUEST_EDIT_REVIEW, under KEY_RATING,
        // and the dialog closes right after.
        setFragmentResult(REQUEST_EDIT_REVIEW, bundleOf(KEY_RATING to rating))
        dismiss()
    }

    fun refreshReview(rating: RatingEntity) {
        // Reverses showEmptyState, then pushes the rating into the header view model, which
        // rebinds the stars and names.
        views?.empty?.isVisible = false
        views?.content?.isVisible = true
        headerViewModel.setRating(rating)
    }

    fun showReportAbuseSuccess(rating: RatingEntity) {
        // Disabling report stops the same review from being reported again from this view.
        views?.report?.isEnabled = false
        Toast.makeText(requireContext(), R.string.feedback_thanks, Toast.LENGTH_LONG).show()
    }

    fun showEmptyState() {
        views?.content?.isVisible = false
        views?.empty?.isVisible = true
    }

    fun showLoading() {
        // Only the progress bar changes; the content and the empty message keep their visibility.
        views?.progress?.isVisible = true
    }

    fun hideLoading() {
        views?.progress?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    companion object {
        const val ARG_REVIEW_ID = "reviewId"
        const val REQUEST_EDIT_REVIEW = "reviewDetails.editReview"
        const val KEY_RATING = "rating"
        private const val MAX_STARS = 5

        /**
         * Puts the id under ARG_REVIEW_ID, the key that onViewCreated reads.
         */
        fun newInstance(reviewId: Long): ReviewDetailsDialog =
            ReviewDetailsDialog().apply { arguments = bundleOf(ARG_REVIEW_ID to reviewId) }
    }
}
