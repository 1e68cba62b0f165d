/*
 * Handles a pick-a-spot result by marking the lookup as finished in the shared pickASpotDone
 * holder. It then publishes the actions-visible flag, computed from the same holders and the same
 * computeActionsVisible call as the booking-details closure, so either closure may run first.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowActionsClosure1x4(
    private val pickASpotDone: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val classMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val isMessage: AtomicReference<Boolean?>
) : (PickASpotResult) -> Unit {
    override fun invoke(pickASpotResult: PickASpotResult) {
        // Any result marks the pick-a-spot lookup as done
        pickASpotDone.set(true)
        // The result's contents are ignored, and only its arrival changes state. The recompute
        // reads the other holders as the other closures last left them, which may still be null.
        liveData.value = ClassDetailViewModel.computeActionsVisible(
            pickASpotDone = pickASpotDone,
            isEnrollment = isEnrollment,
            enrollmentMobileSignUpEnabled = enrollmentMobileSignUpEnabled,
            classMobileSignUpEnabled = classMobileSignUpEnabled,
            isMessage = isMessage
        )
    }
}
