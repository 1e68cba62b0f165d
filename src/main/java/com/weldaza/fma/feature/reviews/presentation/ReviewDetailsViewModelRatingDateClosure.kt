/*
 * Turns a rating into display text by formatting its creation date with the shared DateFormats
 * formatter.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity
import payments.DateFormats

internal object ReviewDetailsViewModelRatingDateClosure : (RatingEntity) -> String {

    override fun invoke(rating: RatingEntity): String {
        return DateFormats.formatter.format(rating.createdDate)
    }
}
