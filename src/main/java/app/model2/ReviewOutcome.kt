/*
 * Parcelable result of a review prompt: either dismissed, or answered with a response.
 */
package app.model2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class ReviewOutcome : Parcelable {
    @Parcelize
    @Suppress("unused")
    object Dismissed : ReviewOutcome()
    @Parcelize
    data class RespondedTo(val response: ReviewResponseEntity) : ReviewOutcome()
}
