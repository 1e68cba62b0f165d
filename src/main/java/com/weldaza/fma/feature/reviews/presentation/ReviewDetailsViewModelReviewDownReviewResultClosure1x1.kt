/*
 * Sends a down-vote for the model's current rating when invoked, as a no-argument suspend call.
 */
package com.weldaza.fma.feature.reviews.presentation

import params.VoteDownParam

internal class ReviewDetailsViewModelReviewDownReviewResultClosure1x1(
    private val model: ReviewDetailsViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // With no current rating, this throws rather than returning, unlike the up-vote closure.
        val rating = model.currentRating.value ?: throw IllegalArgumentException()

        model.reviewVoteDown(VoteDownParam(ratingId = rating.id))
    }
}
