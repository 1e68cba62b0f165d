/*
 * Records a new enrollment flag, then recomputes the shared Int LiveData from the stored
 * mobile-booking, entity and Fitmetrix references.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelMessageClosure1x1(
    private val isEnrollment: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Int?>,
    private val isMobileBookingEnabled: AtomicReference<Boolean?>,
    private val classEntity: AtomicReference<ClassEntity?>,
    private val viewModel: ClassDetailViewModel,
    private val isFitmetrix: AtomicReference<Boolean?>
) : Function1<Boolean, Unit> {
    override fun invoke(enrollment: Boolean) {
        // The flag is not passed to resolvePrimaryActionText below. It matters only where
        // isEnrollment is read, as ClassDetailViewModelMessageClosure1x2 does.
        isEnrollment.set(enrollment)
        target.value = ClassDetailViewModel.resolvePrimaryActionText(
            isMobileBookingEnabled,
            classEntity,
            viewModel,
            isFitmetrix
        )
    }
}
