/*
 * Records whether the class booking details carry the ready Fitmetrix settings in a shared atomic
 * flag, then recomputes the combined Fitmetrix value from that flag and the class-support flag.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails
import settings.FitmetrixSettings

// Stores whether the studio has Fitmetrix set up and recomputes whether Fitmetrix is offered.
internal class ClassDetailViewModelFitmetrixEnabledClosure1x1(
    private val fitmetrixSettingEnabled: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val classSupportsFitmetrix: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        fitmetrixSettingEnabled.set(details.fitmetrixSettings is FitmetrixSettings.FitmetrixReady)
        // Uses setValue rather than postValue, so this has to run on the main thread.
        liveData.value = ClassDetailViewModel.computeFitmetrixEnabled(fitmetrixSettingEnabled, classSupportsFitmetrix)
    }
}
