/*
 * Turns a PickASpotResult into the shared pickASpot flag, then refreshes the primary action
 * through updatePrimaryAction with the other stored references.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelPrimaryActionTextClosure1x2(
    private val pickASpot: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val target: MediatorLiveData<Int?>,
    private val data: AtomicReference<ClassEntity?>,
    private val allowedToCheckIn: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>
) : Function1<PickASpotResult, Unit> {
    override fun invoke(result: PickASpotResult) {
        // True only when isPickASpotConfirmed accepts the result and canUsePickASpot also returns
        // true. The && skips canUsePickASpot when the result is not confirmed, and false is
        // stored.
        pickASpot.set(viewModel.isPickASpotConfirmed(result) && viewModel.canUsePickASpot())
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
