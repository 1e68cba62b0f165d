/*
 * Derives the isMessage flag from a ClassEntity, then recomputes whether actions should be shown.
 * The flag depends on classActionRes, which is fed the view model's current class sign-up switch,
 * the stored Fitmetrix flag, and whether a related user identity is selected.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking2.classActionRes
import androidx.lifecycle.MediatorLiveData
import com.weldaza.properrideshop.R
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelShouldShowActionsClosure1x2(
    private val isMessage: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val target: MediatorLiveData<Boolean>,
    private val pickASpotDone: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val classMobileSignUpEnabled: AtomicReference<Boolean?>
) : Function1<ClassEntity?, Unit> {
    override fun invoke(entity: ClassEntity?) {
        // True when the entity is null or when classActionRes returns any resource other than
        // R.string.empty_message. Only a non-null entity whose action is empty_message stores
        // false. A null isFitmetrix counts as false.
        isMessage.set(
            entity == null || entity.classActionRes(
                viewModel.getClassBookingDetails().isClassMobileSignUpEnabled,
                isFitmetrix.get() == true,
                viewModel.getSelectedRelatedUserIdentityInfo() != null
            ) != R.string.empty_message
        )
        // isEnrollment and both sign-up references are passed here but never set. They hold
        // whatever other handlers last stored, or null.
        target.value = ClassDetailViewModel.computeShouldShowActions(
            pickASpotDone,
            isEnrollment,
            enrollmentMobileSignUpEnabled,
            classMobileSignUpEnabled,
            isMessage
        )
    }
}
