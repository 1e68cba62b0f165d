package com.weldaza.fma.feature.home.presentation.viewmodel

import app.model2.RatingEntity
import app.model2.VisitEntity

sealed class ReviewAction(
) {
    /** Prompts for a review of the given visit. */
    data class NewReviewAction(
        val visit: VisitEntity,
    ): ReviewAction() {
        /**
         * The custom toString prints NewReview and EditReview, dropping the Action suffix that the
         * generated names would show.
         */
        override fun toString(): String {
            return "NewReview(visit=$visit)"
        }
    }
    /** Prompts to edit the given existing review. */
    data class EditReviewAction(
        val review: RatingEntity,
    ): ReviewAction() {
        override fun toString(): String {
            return "EditReview(review=$review)"
        }
    }
}
