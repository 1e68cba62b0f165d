/*
 * Takes only the Fitmetrix readiness from incoming ClassBookingDetails and ignores the sign-up
 * switches. It stores that readiness, then refreshes the primary action through
 * updatePrimaryAction.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity
import settings.ClassBookingDetails
import settings.FitmetrixSettings

internal class ClassDetailViewModelPrimaryActionTextClosure1x4(
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Int?>,
    private val data: AtomicReference<ClassEntity?>,
    private val viewModel: ClassDetailViewModel,
    private val pickASpot: AtomicReference<Boolean?>,
    private val allowedToCheckIn: AtomicReference<Boolean?>
) : Function1<ClassBookingDetails, Unit> {
    override fun invoke(details: ClassBookingDetails) {
        // FitmetrixReady gives true and every other fitmetrixSettings subtype gives false. A later
        // non-ready update therefore overwrites an earlier true.
        isFitmetrix.set(details.fitmetrixSettings is FitmetrixSettings.FitmetrixReady)
        ClassDetailViewModel.updatePrimaryAction(
            target,
            data,
            viewModel,
            pickASpot,
            allowedToCheckIn,
            isFitmetrix
        )
    }
}
