/*
 * Turns each ReviewState the dialog receives into one ReviewDetailsDialog call: dismissing,
 * showing the edit, refresh or report-abuse success view with the carried rating, showing the
 * empty view, or showing or hiding loading.
 */
package com.weldaza.fma.feature.reviews

import com.weldaza.fma.feature.reviews.presentation.ReviewState

internal class ReviewDetailsDialogOnCreateViewClosure2x1(private val dialog: ReviewDetailsDialog) : (ReviewState) -> Unit {

  override fun invoke(reviewState: ReviewState) {
    when (reviewState) {
      // Object states are matched by equality, the rest by type.
      ReviewState.DismissedState -> dialog.dismiss()
      is ReviewState.ReviewEdit -> dialog.showReviewEdit(reviewState.rating)
      is ReviewState.ReviewRefreshed -> dialog.refreshReview(reviewState.rating)
      is ReviewState.ReportAbuseSuccess -> dialog.showReportAbuseSuccess(reviewState.rating)
      ReviewState.EmptyState -> dialog.showEmptyState()
      is ReviewState.LoadingState -> dialog.showLoading()
      is ReviewState.IdleState -> dialog.hideLoading()
    }
  }
}
