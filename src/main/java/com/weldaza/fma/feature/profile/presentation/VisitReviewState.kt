/*
 * Records how the visit review prompt ended: dismissed, skipped, or reviewed with a rating;
 * @Parcelize lets each state be written to a Parcel.
 */
package com.weldaza.fma.feature.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model2.RatingEntity

sealed class VisitReviewState : Parcelable {
    @Parcelize object VisitReviewDismissed : VisitReviewState()

    @Parcelize object VisitReviewSkipped : VisitReviewState()

    @Parcelize data class VisitReviewed(val rating: RatingEntity) : VisitReviewState()
}
