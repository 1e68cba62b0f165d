/*
 * Derives the mobile-booking and Fitmetrix flags from fresh ClassBookingDetails, then recomputes
 * the target through resolvePrimaryActionText. The enrollment flag must already be stored for the
 * enrollment switch to apply. While isEnrollment is null or false, the class switch is used.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity
import settings.ClassBookingDetails
import settings.FitmetrixSettings

internal class ClassDetailViewModelMessageClosure1x2(
    private val isMobileBookingEnabled: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Int?>,
    private val classEntity: AtomicReference<ClassEntity?>,
    private val viewModel: ClassDetailViewModel
) : Function1<ClassBookingDetails, Unit> {
    override fun invoke(details: ClassBookingDetails) {
        // Only one switch counts. For example, if isEnrollment is true and
        // isEnrollmentMobileSignUpEnabled is false, the result is false even when
        // isClassMobileSignUpEnabled is true.
        isMobileBookingEnabled.set(
            (isEnrollment.get() == true && details.isEnrollmentMobileSignUpEnabled) ||
                (isEnrollment.get() != true && details.isClassMobileSignUpEnabled)
        )
        // True only for the FitmetrixReady subtype. Any other fitmetrixSettings stores false.
        isFitmetrix.set(details.fitmetrixSettings is FitmetrixSettings.FitmetrixReady)
        target.value = ClassDetailViewModel.resolvePrimaryActionText(
            isMobileBookingEnabled,
            classEntity,
            viewModel,
            isFitmetrix
        )
    }
}
