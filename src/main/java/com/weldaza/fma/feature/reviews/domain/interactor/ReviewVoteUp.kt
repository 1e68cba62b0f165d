/*
 * Votes a review up by calling likeReview on the remote data source with the param's id. A null
 * param throws IllegalArgumentException before any request is made.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import params.VoteUpParam
import app.model2.SuspendInvoker

/**
 * Use case to vote a review up.
 *
 * @param reviewsService ReviewRemoteDataSource
 */
class ReviewVoteUp(
    private val reviewsService: ReviewRemoteDataSource
) : SuspendInvoker<VoteUpParam, Unit> {

  override suspend operator fun invoke(params: VoteUpParam?) {
    if (params == null) throw IllegalArgumentException("Missing param") else reviewsService.likeReview(params.id)
  }
}
