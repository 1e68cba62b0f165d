/*
 * Fetches one review by id from the remote data source and maps it to a RatingEntity with
 * RatingMapper.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import input.ReviewIdParam
import mapper.RatingMapper
import app.model2.RatingEntity
import app.model2.SuspendInvoker

/**
 * Use case to get a review.
 *
 * @param reviewsService ReviewRemoteDataSource
 */
class GetReview(
    private val reviewsService: ReviewRemoteDataSource
) : SuspendInvoker<ReviewIdParam, RatingEntity> {

  /**
   * A null params and a null getRating result both throw IllegalArgumentException with the same
   * "Missing param" message, so the message alone does not tell them apart.
   */
  override suspend operator fun invoke(params: ReviewIdParam?): RatingEntity =
      if (params != null) reviewsService.getRating(params.id)?.let(RatingMapper::toReview)
          ?: throw IllegalArgumentException("Missing param") else throw IllegalArgumentException("Missing param")
}
