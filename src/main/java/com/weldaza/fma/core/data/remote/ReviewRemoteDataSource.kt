/*
 * Declares suspending remote calls to list ratings, fetch one by review id, read the user's
 * relation to a review, and like or unlike it.
 */
package com.weldaza.fma.core.data.remote

import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.UserRelationToReview

interface ReviewRemoteDataSource {
    suspend fun getRatings(): List<Rating>

    suspend fun getRating(reviewId: Long): Rating?

    suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview

    suspend fun likeReview(reviewId: Long)

    suspend fun unlikeReview(reviewId: Long)
}
