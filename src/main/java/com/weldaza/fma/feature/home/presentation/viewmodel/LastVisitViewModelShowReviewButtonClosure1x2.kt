/*
 * Derives whether a visit is reviewable, stores it, then recomputes the review button's visibility
 * from both stored flags.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.home.presentation.HomeListState
import java.util.concurrent.atomic.AtomicReference

internal class LastVisitViewModelShowReviewButtonClosure1x2(
    val isVisitReviewable: AtomicReference<Boolean?>,
    val target: MediatorLiveData<Boolean>,
    val isReviewSettingEnabled: AtomicReference<Boolean?>
) : (HomeListState) -> Unit by {
    /**
     * Reviewable if already reviewed, if it is any class visit, or if it is an appointment with a
     * nonzero programId; for example, an unreviewed appointment with programId 0 gives false.
     */
    val reviewable = (it.hasReview) ||
            ((it.visitType == VisitType.APPOINTMENT && it.programId != 0L)
                    || (it.visitType == VisitType.CLASS))
    isVisitReviewable.set(reviewable)
    target.value = reviewButtonVisible(isReviewSettingEnabled, isVisitReviewable)
}
