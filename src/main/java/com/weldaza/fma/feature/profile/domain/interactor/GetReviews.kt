/*
 * Emits one list of ratings per collection. Gym settings are read first, and ratings are fetched
 * remotely and mapped through RatingMapper only when class reviews are enabled. Otherwise an empty
 * list is emitted.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import mapper.RatingMapper
import app.model2.RatingEntity
import app.model2.UseCase
import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetReviews(
    private val reviewsService: ReviewRemoteDataSource,
    private val gymSettings: GetGymSettings
) : UseCase<Unit, List<RatingEntity>> {
    override fun invoke(param: Unit?): Flow<List<RatingEntity>> = flow {
        val gymSetting = gymSettings.asSuspending()
        if (gymSetting.enableClassReviews) {
            val reviews =
                try {
                    val settings = reviewsService.getRatings()
                    settings
                        .map(RatingMapper::toReview)
                } catch (e: Exception) {
                    emptyList()
                }
            emit(reviews)
        } else {
            emit(emptyList())
        }
    }
}
