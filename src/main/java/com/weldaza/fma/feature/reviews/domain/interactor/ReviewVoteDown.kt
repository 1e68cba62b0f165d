/*
 * Votes a review down by calling unlikeReview on the remote data source with the param's id. A
 * null param throws IllegalArgumentException before any request is made.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import params.VoteDownParam
import app.model2.SuspendInvoker

/**
 * Use case to vote a review down.
 *
 * @param reviewsService ReviewRemoteDataSource
 */
class ReviewVoteDown(
    private val reviewsService: ReviewRemoteDataSource
) : SuspendInvoker<VoteDownParam, Unit> {

  override suspend operator fun invoke(params: VoteDownParam?) {
    if (params == null) throw IllegalArgumentException("Missing param") else reviewsService.unlikeReview(params.id)
  }
}
