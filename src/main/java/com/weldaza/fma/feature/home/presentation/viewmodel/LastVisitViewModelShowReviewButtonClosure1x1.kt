/*
 * Stores the emitted review-setting flag, then sets the target from reviewButtonVisible applied to
 * that flag and the stored visit-reviewability reference.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class LastVisitViewModelShowReviewButtonClosure1x1(
    val isReviewSettingEnabled: AtomicReference<Boolean?>,
    val target: MediatorLiveData<Boolean>,
    val isVisitReviewable: AtomicReference<Boolean?>
) : (Boolean) -> Unit by {
    isReviewSettingEnabled.set(it)
    target.value = reviewButtonVisible(isReviewSettingEnabled, isVisitReviewable)
}
