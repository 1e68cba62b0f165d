package com.weldaza.fma.feature.reviews.presentation

/** A failed review call, by what was being done. */
sealed class ReviewNetworkError(val throwable: Throwable) {
    class UpVoteError(throwable: Throwable) : ReviewNetworkError(throwable)
    class DownVoteError(throwable: Throwable) : ReviewNetworkError(throwable)
    class UserRelationError(throwable: Throwable) : ReviewNetworkError(throwable)
    class GetReviewError(throwable: Throwable) : ReviewNetworkError(throwable)
}
