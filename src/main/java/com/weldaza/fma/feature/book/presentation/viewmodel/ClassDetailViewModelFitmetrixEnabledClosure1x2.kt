package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model2.BookingStatus
import app.model2.ClassEntity
import java.util.concurrent.atomic.AtomicReference

// Stores whether the class is booked (Fitmetrix opens for booked classes) and recomputes whether Fitmetrix is offered.
internal class ClassDetailViewModelFitmetrixEnabledClosure1x2(
    private val classSupportsFitmetrix: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val fitmetrixSettingEnabled: AtomicReference<Boolean?>
) : (ClassEntity) -> Unit {
    override fun invoke(entity: ClassEntity) {
        classSupportsFitmetrix.set(entity.bookabilityState is BookingStatus.Booked)
        liveData.value = ClassDetailViewModel.computeFitmetrixEnabled(fitmetrixSettingEnabled, classSupportsFitmetrix)
    }
}
