/*
 * Records whether check-in is allowed, then refreshes the primary action through
 * updatePrimaryAction. That call reads the entity, pick-a-spot and Fitmetrix values from
 * references that other handlers fill.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelPrimaryActionTextClosure1x3(
    private val allowedToCheckIn: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Int?>,
    private val data: AtomicReference<ClassEntity?>,
    private val viewModel: ClassDetailViewModel,
    private val pickASpot: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>
) : Function1<Boolean, Unit> {
    override fun invoke(allowed: Boolean) {
        // This is stored before the refresh so updatePrimaryAction sees the new value rather than
        // the previous one.
        allowedToCheckIn.set(allowed)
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
