/*
 * Builds the rating dialog from the arguments that newInstance stores, then, once the dialog is
 * shown, takes over the submit button so it checks the stars and sends them through
 * profileDataWrapper. On success the review goes to the update callback and the dialog closes. On
 * failure the button is enabled again and an error toast is shown, so the user can retry.
 */
package com.weldaza.fma.views.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import api.ProfileDataWrapper
import app.mapper2.toReview
import app.model2.RatingEntity
import app.model2.VisitDetails
import app.model2.VisitEntity
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.weldaza.properrideshop.R
import org.koin.android.ext.android.inject
import kotlin.math.roundToInt

/**
 * Lets the client rate a past visit with 1 to 5 stars and an optional comment, or change the rating given before.
 * The stored review is handed to the update callback.
 */
class RateReviewDialog : DialogFragment() {

    /**
     * Resolved through Koin's lazy inject, so the wrapper is looked up on its first use, when
     * submit is pressed.
     */
    private val profileDataWrapper: ProfileDataWrapper by inject()

    /**
     * Kept only in memory, not in the arguments, so a re-created dialog has no callback until this
     * setter runs again; the success path then skips the call through the safe call.
     */
    private var updateCallback: TaskCallback<RatingEntity>? = null

    fun setUpdateCallback(callback: TaskCallback<RatingEntity>) {
        updateCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val view = layoutInflater.inflate(R.layout.dialog_rate_review, null)
        val ratingBar = view.findViewById<RatingBar>(R.id.rate_review_rating_bar)
        val textInput = view.findViewById<EditText>(R.id.rate_review_text)
        // The fields are filled from the arguments only on first creation, so a re-created dialog
        // keeps what the user had changed instead of resetting to the starting rating and text.
        if (savedInstanceState == null) {
            // ARG_RATING is 0 when there was no earlier rating, which leaves the bar empty.
            ratingBar.rating = args.getInt(ARG_RATING).toFloat()
            textInput.setText(args.getString(ARG_TEXT))
        }

        // The positive button gets no listener here; its handler is attached in the show listener
        // below.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_VISIT_NAME))
            .setView(view)
            .setPositiveButton(R.string.rate_review_submit, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The submit button keeps the dialog open until the review is stored
        dialog.setOnShowListener {
            // getButton only returns the button after the dialog is shown, which is why this runs
            // in the show listener. Setting the click listener directly replaces the handling that
            // would close the dialog.
            val submitButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            submitButton.setOnClickListener {
                // Half stars round to whole ones: 2.5 becomes 3, while 0.4 becomes 0 and is
                // rejected below.
                val stars = ratingBar.rating.roundToInt()
                if (stars < 1) {
                    Toast.makeText(requireContext(), R.string.rate_review_missing_rating, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Disabled so a second tap cannot send the review twice while one request is
                // pending; only the error path enables it again.
                submitButton.isEnabled = false
                // Text is trimmed and null text becomes empty. A review id is passed only when the
                // arguments hold one, so an earlier rating is changed and a new one is created
                // otherwise. isAdded and context?.let cover a reply that arrives after the
                // fragment is gone, and dismissAllowingStateLoss also works after state was saved.
                profileDataWrapper.submitRating(
                    visitId = args.getLong(ARG_VISIT_ID),
                    rating = stars,
                    text = textInput.text?.toString().orEmpty().trim(),
                    reviewId = args.getLong(ARG_REVIEW_ID).takeIf { args.containsKey(ARG_REVIEW_ID) },
                    listener = { rating ->
                        updateCallback?.onSuccess(rating.toReview())
                        if (isAdded) dismissAllowingStateLoss()
                    },
                    errorListener = {
                        submitButton.isEnabled = true
                        context?.let { context ->
                            Toast.makeText(context, R.string.generic_error_message, Toast.LENGTH_LONG).show()
                        }
                    },
                )
            }
        }
        return dialog
    }

    /**
     * Argument keys, read back in onCreateDialog.
     */
    companion object {
        private const val ARG_VISIT_ID = "visitId"
        private const val ARG_VISIT_NAME = "visitName"
        private const val ARG_REVIEW_ID = "reviewId"
        private const val ARG_RATING = "rating"
        private const val ARG_TEXT = "text"

        /**
         * A dialog rating [visit]; with the earlier [rating] of the visit it starts from that rating and changes it.
         */
        @JvmStatic
        fun newInstance(visit: VisitEntity, rating: RatingEntity?): RateReviewDialog {
            // Appointments are reviewed under their appointment id, as the visit list matches reviews by it
            val reviewedVisitId = (visit.details as? VisitDetails.Appointment)?.appointmentDetails?.id ?: visit.siteVisitId
            // A visit with appointment details is sent under that appointment id; every other
            // visit uses its siteVisitId.
            return RateReviewDialog().apply {
                arguments = bundleOf(
                    ARG_VISIT_ID to reviewedVisitId,
                    ARG_VISIT_NAME to visit.name,
                    ARG_RATING to (rating?.rating ?: 0),
                    ARG_TEXT to rating?.text.orEmpty(),
                ).apply {
                    // ARG_REVIEW_ID is put only for an existing rating, because onCreateDialog
                    // uses containsKey on it to tell a change from a new review.
                    rating?.let { putLong(ARG_REVIEW_ID, it.id) }
                }
            }
        }
    }
}
