/*
 * Stores the latest ClassEntity, which may be null, then recomputes the target from it together
 * with the stored mobile-booking and Fitmetrix flags.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelMessageClosure1x3(
    private val classEntity: AtomicReference<ClassEntity?>,
    private val target: MediatorLiveData<Int?>,
    private val isMobileBookingEnabled: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val isFitmetrix: AtomicReference<Boolean?>
) : Function1<ClassEntity?, Unit> {
    override fun invoke(entity: ClassEntity?) {
        // This must be set first, because resolvePrimaryActionText reads the entity through this
        // reference, not from the argument.
        classEntity.set(entity)
        target.value = ClassDetailViewModel.resolvePrimaryActionText(
            isMobileBookingEnabled,
            classEntity,
            viewModel,
            isFitmetrix
        )
    }
}
