/*
 * Implements the review-reporting service. submitReview sends the report, then records the review
 * id as blocked for that site and location, and turns any non-cancellation failure into
 * LoadState.Error. getReviewIds reads those blocked ids back. The two methods share the
 * blocked-review table, keyed by site and location stored as strings.
 */
package com.weldaza.fma.core.data

import android.content.Context
import app.model2.LoadState
import app.model2.RatingEntity
import com.weldaza.fma.core.data.cache.BlockedReviewDao
import com.weldaza.fma.core.data.remote.service.ReviewService
import kotlin.coroutines.cancellation.CancellationException
import repository.LocationReviewService
import reviews.ReportReviewParams

/**
 * Reports an abusive review to the server and hides it locally: the reported review is kept in the
 * persistent blocked-review table so it is left out of the studio's review lists from then on.
 */
class AbuseReportRepositoryImpl(
    private val blockedReviewDao: BlockedReviewDao,
    private val reviewService: ReviewService,
    private val context: Context,
) : LocationReviewService {

    override suspend fun submitReview(
        siteId: Long,
        locationId: Int,
        ownerId: Int,
        userId: String,
        firstName: String,
        lastName: String,
        email: String,
        review: RatingEntity
    ): LoadState = try {
        // The local block is written only after reportReview returns. If the request throws,
        // nothing is stored in the blocked table and the result is an Error state.
        reviewService.reportReview(
            ReportReviewParams(
                reviewId = review.id,
                reviewText = review.text,
                siteId = siteId,
                locationId = locationId,
                ownerId = ownerId,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                email = email,
                appId = context.packageName
            )
        )
        // locationId is stored as its decimal string, the same form getReviewIds uses to query it.
        blockedReviewDao.insertBlockedReview(review.id, siteId, locationId.toString())
        LoadState.IdleState
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        LoadState.Error(error)
    }

    /**
     * Ids that do not parse as Long are dropped: a stored "17" gives 17, while "abc" is skipped.
     * No rows gives an empty list.
     */
    override suspend fun getReviewIds(siteId: Long, locationId: Int): List<Long> =
        blockedReviewDao.getBlockedReviewIds(siteId.toString(), locationId.toString())
            .mapNotNull { it.toLongOrNull() }
}
