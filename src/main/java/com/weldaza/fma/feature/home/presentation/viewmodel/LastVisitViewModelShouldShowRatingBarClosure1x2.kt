/*
 * Records whether the incoming HomeListState already has a review, then sets the target from
 * ratingBarVisible over both references, so an update from either source recomputes the rating
 * bar's visibility.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.HomeListState
import java.util.concurrent.atomic.AtomicReference

internal class LastVisitViewModelShouldShowRatingBarClosure1x2(
    val hasReviewedBefore: AtomicReference<Boolean?>,
    val target: MediatorLiveData<Boolean>,
    val isReviewSettingEnabled: AtomicReference<Boolean?>,
) : (HomeListState) -> Unit by {
    hasReviewedBefore.set(it.hasReview)
    target.value = ratingBarVisible(isReviewSettingEnabled, hasReviewedBefore)
}
