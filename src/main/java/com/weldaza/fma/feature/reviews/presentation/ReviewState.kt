/*
 * Review screen states: the four objects carry no data, while the three data classes carry the
 * affected RatingEntity.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model2.RatingEntity

sealed class ReviewState {
    object LoadingState : ReviewState()
    object IdleState : ReviewState()
    data class ReportAbuseSuccess(val rating: RatingEntity) : ReviewState()
    object DismissedState : ReviewState()
    data class ReviewEdit(val rating: RatingEntity) : ReviewState()
    data class ReviewRefreshed(val rating: RatingEntity) : ReviewState()
    object EmptyState : ReviewState()
}
