/*
 * Holds the review shown in the details dialog and the current user's relation to it as LiveData,
 * and derives display fields from each through map. fetchReview, vote and reportAbuse each set
 * LoadingState, run a coroutine in viewModelScope, publish a result state or a network error, and
 * end in IdleState. Cancellation is rethrown rather than reported. After a successful vote the
 * review is fetched again and the relation reloaded, so counts and vote marks follow the server.
 * Up and down votes are skipped when the relation already matches.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model2.RatingEntity
import com.weldaza.fma.core.domain.UserRelationToReviewEntity
import com.weldaza.fma.core.domain.interactor.ReportReviewAbuse
import com.weldaza.fma.feature.reviews.domain.interactor.GetReview
import com.weldaza.fma.feature.reviews.domain.interactor.GetUserRelationToReview
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteDown
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteUp
import com.weldaza.fma.util.AnalyticsTracker
import input.ReviewIdParam
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * View model of the review details dialog: the review, the user's relation to it, helpful votes
 * and abuse reports.
 */
class ReviewDetailsViewModel(
    private val getReview: GetReview,
    val userRelationToReview: GetUserRelationToReview,
    val reviewVoteUp: ReviewVoteUp,
    val reviewVoteDown: ReviewVoteDown,
    private val reportReviewAbuse: ReportReviewAbuse,
) : ViewModel() {

    /**
     * Private writable holder; currentRating is its read-only view, and every review-derived field
     * below follows it.
     */
    private val mutableCurrentRating = MutableLiveData<RatingEntity>()
    val currentRating: LiveData<RatingEntity> = mutableCurrentRating

    private val mutableUserRelation = MutableLiveData<UserRelationToReviewEntity>()
    val userRelation: LiveData<UserRelationToReviewEntity> = mutableUserRelation

    /**
     * Passes through short-lived states. For example, one fetch emits LoadingState, then
     * ReviewRefreshed, then IdleState.
     */
    private val mutableReviewState = MutableLiveData<ReviewState>()
    val reviewState: LiveData<ReviewState> = mutableReviewState

    private val mutableNetworkError = MutableLiveData<ReviewNetworkError>()
    val networkError: LiveData<ReviewNetworkError> = mutableNetworkError

    /**
     * Each mapped LiveData recomputes when currentRating changes, and only while it has an active
     * observer.
     */
    val ratingDate: LiveData<String> = currentRating.map(ReviewDetailsViewModelRatingDateClosure)
    val reviewText: LiveData<String> = currentRating.map(ReviewDetailsViewModelReviewTextClosure)
    val showResponse: LiveData<Boolean> = currentRating.map(ReviewDetailsViewModelShowResponseClosure)
    val responseText: LiveData<String> = currentRating.map(ReviewDetailsViewModelResponseTextClosure)
    val responseDate: LiveData<String> = currentRating.map(ReviewDetailsViewModelResponseDateClosure)
    val upVotes: LiveData<Int> = currentRating.map(ReviewDetailsViewModelUpVotesClosure)
    val totalVotes: LiveData<Int> = currentRating.map(ReviewDetailsViewModelTotalVotesClosure)

    /**
     * These follow the user's relation, which is set only after the review itself has loaded.
     */
    val showEditButton: LiveData<Boolean> = userRelation.map(ReviewDetailsViewModelShowEditButtonClosure)
    val showUserRelation: LiveData<Boolean> = userRelation.map(ReviewDetailsViewModelShowUserRelationClosure)
    val voteUpActivated: LiveData<Boolean> = userRelation.map(ReviewDetailsViewModelVoteUpActivatedClosure)
    val voteDownActivated: LiveData<Boolean> = userRelation.map(ReviewDetailsViewModelVoteDownActivatedClosure)
    val ratingHelpfulQueryText: LiveData<Int> = userRelation.map(ReviewDetailsViewModelRatingHelpfulQueryTextClosure)

    /**
     * The relation is fetched only after a successful review load. A failure there is reported as
     * UserRelationError and leaves the loaded review in place.
     */
    fun fetchReview(reviewId: Long) {
        mutableReviewState.value = ReviewState.LoadingState
        viewModelScope.launch {
            try {
                val rating = getReview(ReviewIdParam(reviewId))
                mutableCurrentRating.value = rating
                mutableReviewState.value = ReviewState.ReviewRefreshed(rating)
                fetchRelationToReview(rating)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableNetworkError.value = ReviewNetworkError.GetReviewError(e)
                // On failure the state passes through EmptyState before the final IdleState.
                mutableReviewState.value = ReviewState.EmptyState
            }
            // Reached after success or failure, but not after cancellation.
            mutableReviewState.value = ReviewState.IdleState
        }
    }

    /**
     * No request is made when the relation is already UpVote. A relation that has not loaded yet
     * (null) still allows the vote.
     */
    fun reviewUp() {
        if (userRelation.value == UserRelationToReviewEntity.UpVote) return
        vote(
            action = ReviewDetailsViewModelReviewUpReviewResultClosure1x1(this),
            event = "UpVote",
            error = ReviewNetworkError::UpVoteError,
        )
    }

    fun reviewDown() {
        if (userRelation.value == UserRelationToReviewEntity.DownVote) return
        vote(
            action = ReviewDetailsViewModelReviewDownReviewResultClosure1x1(this),
            event = "DownVote",
            error = ReviewNetworkError::DownVoteError,
        )
    }

    /**
     * Does nothing when no review is loaded. Failures are published as GetReviewError, and no
     * success state is set in that case.
     */
    fun reportAbuse() {
        val rating = currentRating.value ?: return
        mutableReviewState.value = ReviewState.LoadingState
        viewModelScope.launch {
            try {
                reportReviewAbuse(rating)
                mutableReviewState.value = ReviewState.ReportAbuseSuccess(rating)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableNetworkError.value = ReviewNetworkError.GetReviewError(e)
            }
            mutableReviewState.value = ReviewState.IdleState
        }
    }

    /**
     * Emits ReviewEdit with the loaded review; does nothing when none is loaded.
     */
    fun editReview() {
        val rating = currentRating.value ?: return
        mutableReviewState.value = ReviewState.ReviewEdit(rating)
    }

    fun dismiss() {
        mutableReviewState.value = ReviewState.DismissedState
    }

    /**
     * A null result from action means no vote was recorded. Only a non-null result tracks the
     * analytics event and refetches the review by the current id. checkNotNull throws
     * IllegalStateException when no review is loaded, and the generic catch turns that into the
     * given error type.
     */
    private fun vote(action: suspend () -> Unit?, event: String, error: (Throwable) -> ReviewNetworkError) {
        mutableReviewState.value = ReviewState.LoadingState
        viewModelScope.launch {
            try {
                if (action() != null) {
                    AnalyticsTracker.getInstance().trackEvent(event)
                    val rating = getReview(ReviewIdParam(checkNotNull(currentRating.value).id))
                    mutableCurrentRating.value = rating
                    mutableReviewState.value = ReviewState.ReviewRefreshed(rating)
                    fetchRelationToReview(rating)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableNetworkError.value = error(e)
            }
            mutableReviewState.value = ReviewState.IdleState
        }
    }

    /**
     * Any failure other than cancellation becomes UserRelationError, so the caller goes on to its
     * IdleState step.
     */
    private suspend fun fetchRelationToReview(rating: RatingEntity) {
        try {
            mutableUserRelation.value = ReviewDetailsViewModelFetchRelationToReviewRelationResultClosure1x1(this, rating)()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableNetworkError.value = ReviewNetworkError.UserRelationError(e)
        }
    }
}
