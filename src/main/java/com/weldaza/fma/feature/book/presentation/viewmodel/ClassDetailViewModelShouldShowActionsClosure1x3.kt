/*
 * Acts as a callback that takes booking details, writes three flags into AtomicReference holders
 * it shares with the 1x4 closure, and then publishes the actions-visible flag. Both closures call
 * the same ClassDetailViewModel.computeActionsVisible over the full set of holders. Because of
 * that, the flag reflects whichever inputs have arrived so far, in whatever order they come.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails
import settings.FitmetrixSettings

// Stores the booking settings in the shared state and recomputes whether the actions are shown.
internal class ClassDetailViewModelShouldShowActionsClosure1x3(
    private val classMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val pickASpotDone: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val isMessage: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        classMobileSignUpEnabled.set(details.classMobileSignUpEnabled)
        enrollmentMobileSignUpEnabled.set(details.enrollmentMobileSignUpEnabled)
        // Only the FitmetrixReady subtype counts, and any other fitmetrixSettings value stores
        // false.
        isFitmetrix.set(details.fitmetrixSettings is FitmetrixSettings.FitmetrixReady)
        // The holders are written before this call so that the recompute sees this callback's own
        // values. Setting value on a LiveData dispatches synchronously and must happen on the main
        // thread.
        liveData.value = ClassDetailViewModel.computeActionsVisible(
            pickASpotDone = pickASpotDone,
            isEnrollment = isEnrollment,
            enrollmentMobileSignUpEnabled = enrollmentMobileSignUpEnabled,
            classMobileSignUpEnabled = classMobileSignUpEnabled,
            isMessage = isMessage
        )
    }
}
