/*
 * Stores the enrollment flag, then recomputes the Boolean target with computeShouldShowActions.
 * That call reads five shared references, and the other four are filled elsewhere.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowActionsClosure1x1(
    private val isEnrollment: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Boolean>,
    private val pickASpotDone: AtomicReference<Boolean?>,
    private val enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val classMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val isMessage: AtomicReference<Boolean?>
) : Function1<Boolean, Unit> {
    override fun invoke(enrollment: Boolean) {
        // computeShouldShowActions reads isEnrollment from the reference, so this set must come
        // before the call.
        isEnrollment.set(enrollment)
        // The returned Boolean replaces the target value on every call, even when the value is
        // unchanged.
        target.value = ClassDetailViewModel.computeShouldShowActions(
            pickASpotDone,
            isEnrollment,
            enrollmentMobileSignUpEnabled,
            classMobileSignUpEnabled,
            isMessage
        )
    }
}
