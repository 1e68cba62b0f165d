/*
 * Handles each ReviewNetworkError by logging its throwable with a message naming the failed
 * request: up-vote, down-vote, user relation or fetching the review. Nothing is shown on screen
 * here; the error is only logged.
 */
package com.weldaza.fma.feature.reviews

import com.weldaza.fma.feature.reviews.presentation.ReviewNetworkError
import logging.Logger

internal object ReviewDetailsDialogOnCreateViewClosure2x2 : (ReviewNetworkError) -> Unit {
  override fun invoke(reviewError: ReviewNetworkError) {
    when (reviewError) {
      is ReviewNetworkError.UpVoteError ->
        Logger.error(reviewError.throwable, "Network error upVoting review")
      is ReviewNetworkError.DownVoteError ->
        Logger.error(reviewError.throwable, "Network error downVoting review")
      is ReviewNetworkError.UserRelationError ->
        Logger.error(reviewError.throwable, "Network error getting user relation to review")
      is ReviewNetworkError.GetReviewError ->
        Logger.error(reviewError.throwable, "Network error getting review")
    }
  }
}
