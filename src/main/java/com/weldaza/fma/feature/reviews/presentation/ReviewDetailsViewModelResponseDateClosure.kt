/*
 * Gives a rating's formatted response date, or empty text when there is none.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity
import app.model2.ReviewOutcome
import payments.DateFormats

internal object ReviewDetailsViewModelResponseDateClosure : (RatingEntity) -> String {

    override fun invoke(rating: RatingEntity): String {
        // This is null when the state is not RespondedTo or when the safe-call chain yields null.
        val date = rating.responseState.let { it as? ReviewOutcome.RespondedTo }?.response?.respondedDate
        return date?.let(DateFormats.formatter::format).orEmpty()
    }
}
