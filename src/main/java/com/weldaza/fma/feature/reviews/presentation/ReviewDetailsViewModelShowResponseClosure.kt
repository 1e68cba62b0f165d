/*
 * Decides whether a rating's response is shown: true exactly when its state is
 * ReviewOutcome.RespondedTo.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity
import app.model2.ReviewOutcome

internal object ReviewDetailsViewModelShowResponseClosure : (RatingEntity) -> Boolean {

    override fun invoke(rating: RatingEntity): Boolean {
        return rating.responseState is ReviewOutcome.RespondedTo
    }
}
