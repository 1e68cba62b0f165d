/*
 * Gives a rating's total vote count from the combinedSize extension in app.common.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.common.combinedSize
import app.model2.RatingEntity

internal object ReviewDetailsViewModelTotalVotesClosure : (RatingEntity) -> Int {

    override fun invoke(rating: RatingEntity): Int {
        return rating.combinedSize
    }
}
