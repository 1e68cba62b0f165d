/*
 * Posts a class review report and returns nothing.
 */
package com.weldaza.fma.core.data.remote.service

import reviews.ReportReviewParams
import retrofit2.http.Body
import retrofit2.http.POST

interface ReviewService {
    /**
     * The leading slash resolves against the host root, not the path of the base URL.
     */
    @POST("/reviews/classes/report")
    suspend fun reportReview(@Body reportReviewParams: ReportReviewParams)
}
