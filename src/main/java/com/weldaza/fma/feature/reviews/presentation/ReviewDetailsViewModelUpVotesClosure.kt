/*
 * Gives a rating's up-vote count, read straight from its upVotes field.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity

internal object ReviewDetailsViewModelUpVotesClosure : (RatingEntity) -> Int {

    override fun invoke(rating: RatingEntity): Int {
        return rating.upVotes
    }
}
