/*
 * Holds one rating and derives the review header fields from it: stars, rater full and compact
 * names, image URL, visit name and staff name. Each getter returns a mapped LiveData that updates
 * whenever setRating posts a rating, and emits nothing before the first one.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model2.RatingEntity
import com.weldaza.fma.feature.profile.presentation.mapper.formatCompactName
import com.weldaza.fma.feature.profile.presentation.mapper.formatFullName
import com.weldaza.fma.feature.profile.presentation.mapper.displayName

class ReviewHeaderViewModel : ViewModel() {
    private val rating = MutableLiveData<RatingEntity>()
    private val ratingStars = rating.map { ratingEntity -> ratingEntity.rating }
    private val raterName = rating.map { ratingEntity -> ratingEntity.connectUserInfo.formatFullName() }
    private val visitName = rating.map { ratingEntity -> ratingEntity.visitName }
    /**
     * An empty staff display name becomes null, which is why only getStaffName is typed as
     * nullable.
     */
    private val staffName = rating.map { ratingEntity ->
        ratingEntity.staffInfo.displayName.ifEmpty { null }
    }
    private val raterInitials = rating.map { ratingEntity -> ratingEntity.connectUserInfo.formatCompactName() }
    private val raterImageUrl = rating.map { ratingEntity -> ratingEntity.connectUserInfo.profileImageUrl }

    fun setRating(rating: RatingEntity) {
        // postValue hands the rating to the main thread later, so it can be called from any
        // thread; two posts before that dispatch deliver only the last rating.
        this.rating.postValue(rating)
    }

    fun getRatingStars(): LiveData<Int> = ratingStars
    fun getRaterName(): LiveData<String> = raterName
    fun getVisitName(): LiveData<String> = visitName
    fun getStaffName(): LiveData<String?> = staffName
    fun getRaterInitials(): LiveData<String> = raterInitials
    fun getRaterImageUrl(): LiveData<String> = raterImageUrl
}
