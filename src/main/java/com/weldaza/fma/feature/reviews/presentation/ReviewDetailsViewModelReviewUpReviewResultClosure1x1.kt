/*
 * Sends an up-vote for the model's current rating as a no-argument suspend call. Its Unit or null
 * result tells the caller whether the vote call was made.
 */
package com.weldaza.fma.feature.reviews.presentation

import params.VoteUpParam

internal class ReviewDetailsViewModelReviewUpReviewResultClosure1x1(
    private val model: ReviewDetailsViewModel
) : suspend () -> Unit? {

    // Yields null when no rating is loaded
    override suspend fun invoke(): Unit? {
        val rating = model.currentRating.value ?: return null

        model.reviewVoteUp(VoteUpParam(ratingId = rating.id))
        return Unit
    }
}
