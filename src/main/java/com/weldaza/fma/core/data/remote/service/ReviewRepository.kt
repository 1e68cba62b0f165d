/*
 * Exposes the review and rating calls of a callback-based profile service as suspend functions.
 * Every method suspends on a cancellable continuation, passes the review id when there is one, and
 * gives the service a matched success listener and error listener built around that continuation.
 * Success listeners resume with the response, converted where needed, and error listeners rethrow
 * the VolleyError to the caller. Each call creates its own listeners, so nothing is kept between
 * calls or on the class.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview
import api.ProfileDataWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ReviewRepository constructor(
    private val reviewsService: ProfileDataWrapper
) : ReviewRemoteDataSource {

    /**
     * The service answers with an array, and RatingsListener turns it into a list before resuming.
     * A network or server error surfaces here as a thrown VolleyError.
     */
    override suspend fun getRatings(): List<Rating> =
        suspendCancellableCoroutine { cancellableContinuation ->
            reviewsService.getRatings(
                RatingsListener(cancellableContinuation),
                RatingsErrorListener(cancellableContinuation)
            )
        }

    /**
     * This has the same shape as getRatings, but it is scoped to one review id, which is passed to
     * the service unchanged.
     */
    override suspend fun getRating(reviewId: Long): Rating =
        suspendCancellableCoroutine { cancellableContinuation ->
            reviewsService.getRating(
                reviewId,
                ReviewListener(cancellableContinuation),
                ReviewErrorListener(cancellableContinuation)
            )
        }

    override suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview =
        suspendCancellableCoroutine { cancellableContinuation ->
            reviewsService.getUserRelationToReview(
                reviewId,
                UserRelationListener(cancellableContinuation),
                UserRelationErrorListener(cancellableContinuation)
            )
        }

    /**
     * Like and unlike both return Unit, so callers only learn whether the request finished or
     * threw; their listeners drop the Void response.
     */
    override suspend fun likeReview(reviewId: Long) =
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            reviewsService.likeReview(
                reviewId,
                ReportSuccessListener(cancellableContinuation),
                ReportErrorListener(cancellableContinuation)
            )
        }

    override suspend fun unlikeReview(reviewId: Long) =
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            reviewsService.unlikeReview(
                reviewId,
                RemoveSuccessListener(cancellableContinuation),
                RemoveErrorListener(cancellableContinuation)
            )
        }

    private class ReviewListener(
        private val continuation: CancellableContinuation<Rating>
    ) : Response.Listener<Rating> {
        /**
         * The rating parameter is non-null, unlike the Void? parameters further down, so this
         * listener expects the service to deliver a body.
         */
        override fun onResponse(rating: Rating) {
            continuation.resume(rating)
        }
    }

    private class ReviewErrorListener(
        private val continuation: CancellableContinuation<Rating>
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // The VolleyError becomes the exception thrown from getRating, and no fallback rating
            // is produced.
            continuation.resumeWithException(volleyError)
        }
    }

    private class RatingsListener(
        private val continuation: CancellableContinuation<List<Rating>>
    ) : Response.Listener<Array<Rating>> {
        /**
         * asList wraps the array without copying, so the list reflects the array the service
         * handed over; an empty array gives an empty list.
         */
        override fun onResponse(ratings: Array<Rating>) {
            continuation.resume(ratings.asList())
        }
    }

    private class RatingsErrorListener(
        private val continuation: CancellableContinuation<List<Rating>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            continuation.resumeWithException(volleyError)
        }
    }

    private class UserRelationListener(
        private val continuation: CancellableContinuation<UserRelationToReview>
    ) : Response.Listener<UserRelationToReview> {
        override fun onResponse(review: UserRelationToReview) {
            // The relation object is passed through unchanged as the result of
            // getUserRelationToReview.
            continuation.resume(review)
        }
    }

    private class UserRelationErrorListener(
        private val continuation: CancellableContinuation<UserRelationToReview>
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            continuation.resumeWithException(volleyError)
        }
    }

    private class ReportSuccessListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.Listener<Void> {
        /**
         * The Void response is ignored, and completion alone resumes likeReview with Unit.
         */
        override fun onResponse(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class ReportErrorListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // The VolleyError becomes the exception thrown from likeReview, so a failed like is
            // never reported as success.
            continuation.resumeWithException(volleyError)
        }
    }

    private class RemoveSuccessListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.Listener<Void> {
        /**
         * The Void response is ignored, and completion alone resumes unlikeReview with Unit.
         */
        override fun onResponse(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class RemoveErrorListener(
        private val continuation: CancellableContinuation<Unit>
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // The VolleyError becomes the exception thrown from unlikeReview, mirroring the like
            // path.
            continuation.resumeWithException(volleyError)
        }
    }
}
