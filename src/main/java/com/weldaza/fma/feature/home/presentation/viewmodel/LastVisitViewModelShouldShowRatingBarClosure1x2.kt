package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.VisitEntity
import java.util.concurrent.atomic.AtomicReference

internal class LastVisitViewModelShouldShowRatingBarClosure1x2(
    val hasReviewedBefore: AtomicReference<Boolean?>,
    val target: MediatorLiveData<Boolean>,
    val isReviewSettingEnabled: AtomicReference<Boolean?>,
) : (VisitEntity) -> Unit by {
    hasReviewedBefore.set(it.review != null)
    target.value = LastVisitViewModel.isMetricsReady(isReviewSettingEnabled, hasReviewedBefore)
}
