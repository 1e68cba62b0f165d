/*
 * Fetches the user's relation to a review by id from the remote data source and converts it with
 * UserRelationMapper.toEntity.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import com.weldaza.fma.core.domain.UserRelationToReviewEntity
import params.UserRelationParam
import app.mapper2.UserRelationMapper
import app.model2.SuspendInvoker

/**
 * Use case to get the user's relationship to a review.
 *
 * @param reviewsService ReviewRemoteDataSource
 */
class GetUserRelationToReview(
    private val reviewsService: ReviewRemoteDataSource
) : SuspendInvoker<UserRelationParam, UserRelationToReviewEntity> {

  /**
   * Unlike GetReview, the service result goes straight to the mapper. IllegalArgumentException is
   * thrown if params is null or if toEntity returns null.
   */
  override suspend operator fun invoke(params: UserRelationParam?): UserRelationToReviewEntity =
      if (params != null) UserRelationMapper.toEntity(reviewsService.getUserRelationToReview(params.id))
          ?: throw IllegalArgumentException("Missing param") else throw IllegalArgumentException("Missing param")
}
