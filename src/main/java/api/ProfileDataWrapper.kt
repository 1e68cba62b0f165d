/*
 * Review requests: listing and reading reviews, creating or editing a rating, reading the user's
 * relation to a review, and liking or unliking it. Each call hands its method, path and form
 * parameters to ApiClient.request and returns nothing, so results arrive only on the listeners.
 */
package api

import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview

/** Review requests on the connect server. */
class ProfileDataWrapper(private val apiClient: ApiClient) {

    /**
     * Takes no user id; ApiClient.request adds the authorization header for the current token.
     */
    fun getRatings(listener: Response.Listener<Array<Rating>>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/reviews"),
            Array<Rating>::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun getRating(reviewId: Long, listener: Response.Listener<Rating>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/reviews/$reviewId"),
            Rating::class.java,
            null,
            listener,
            errorListener,
        )
    }

    /**
     * Rates the visit [visitId] with [rating] stars and [text]; with a [reviewId] the existing review is changed instead.
     * The listener gets the stored review.
     */
    fun submitRating(
        visitId: Long,
        rating: Int,
        text: String,
        reviewId: Long?,
        listener: Response.Listener<Rating>,
        errorListener: Response.ErrorListener,
    ) {
        // Every value is sent as a form string, e.g. visit 42 rated 5 stars gives VisitId "42" and
        // Rating "5".
        val params = mapOf("VisitId" to visitId.toString(), "Rating" to rating.toString(), "Text" to text)
        // reviewId picks the method and the path together: null gives POST to rest/reviews,
        // otherwise PUT to rest/reviews/{id}. VisitId is sent in both cases.
        apiClient.request(
            if (reviewId == null) Request.Method.POST else Request.Method.PUT,
            apiClient.connectUrl(if (reviewId == null) "rest/reviews" else "rest/reviews/$reviewId"),
            Rating::class.java,
            params,
            listener,
            errorListener,
        )
    }

    fun getUserRelationToReview(
        reviewId: Long,
        listener: Response.Listener<UserRelationToReview>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/reviews/$reviewId/relation"),
            UserRelationToReview::class.java,
            null,
            listener,
            errorListener,
        )
    }

    /**
     * Like and unlike share one vote path and differ only in method: PUT adds the vote and DELETE
     * removes it.
     */
    fun likeReview(reviewId: Long, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.PUT,
            apiClient.connectUrl("rest/reviews/$reviewId/vote"),
            Void::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun unlikeReview(reviewId: Long, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.DELETE,
            apiClient.connectUrl("rest/reviews/$reviewId/vote"),
            Void::class.java,
            null,
            listener,
            errorListener,
        )
    }
}
