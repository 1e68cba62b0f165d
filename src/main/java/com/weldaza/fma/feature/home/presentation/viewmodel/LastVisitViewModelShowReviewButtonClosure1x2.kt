package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.home.presentation.VisitEntity
import java.util.concurrent.atomic.AtomicReference

internal class LastVisitViewModelShowReviewButtonClosure1x2(
    val isVisitReviewable: AtomicReference<Boolean?>,
    val target: MediatorLiveData<Boolean>,
    val isReviewSettingEnabled: AtomicReference<Boolean?>
) : (VisitEntity) -> Unit by {
    val reviewable = (it.review != null) ||
            ((it.visitType == VisitType.APPOINTMENT && it.appointmentId != 0L)
                    || (it.visitType == VisitType.CLASS))
    isVisitReviewable.set(reviewable)
    target.value = LastVisitViewModel.isReviewReady(isReviewSettingEnabled, isVisitReviewable)
}
