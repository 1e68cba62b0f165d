/*
 * Binds a model and a rating into a no-argument suspend call that fetches the user's relation to
 * that rating.
 */
package com.weldaza.fma.feature.reviews.presentation

import com.weldaza.fma.core.domain.UserRelationToReviewEntity
import app.model2.RatingEntity
import params.UserRelationParam

internal class ReviewDetailsViewModelFetchRelationToReviewRelationResultClosure1x1(
    private val model: ReviewDetailsViewModel,
    private val rating: RatingEntity
) : suspend () -> UserRelationToReviewEntity {

    override suspend fun invoke(): UserRelationToReviewEntity {
        // Only the rating's id is passed on to the model.
        return model.userRelationToReview(UserRelationParam(ratingId = rating.id))
    }
}
