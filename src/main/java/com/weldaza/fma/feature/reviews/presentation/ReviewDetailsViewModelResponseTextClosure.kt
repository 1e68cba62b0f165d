/*
 * Gives a rating's response text, or an empty string when its state is not RespondedTo or the text
 * is null.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity
import app.model2.ReviewOutcome

internal object ReviewDetailsViewModelResponseTextClosure : (RatingEntity) -> String {

    override fun invoke(rating: RatingEntity): String {
        return rating.responseState.let { it as? ReviewOutcome.RespondedTo }?.response?.responseText.orEmpty()
    }
}
