/*
 * Gives a rating's text with leading and trailing characters up to and including ' ' stripped,
 * which covers spaces and control characters.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity

internal object ReviewDetailsViewModelReviewTextClosure : (RatingEntity) -> String {

    override fun invoke(rating: RatingEntity): String {
        return rating.text.trim { it <= ' ' }
    }
}
