/*
 * Handles the enrollment report for the secondary-action flag by recording whether the class is an
 * enrollment. It then publishes the flag computed from the shared holders.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowSecondaryActionClosure1x3(
    private val isEnrollment: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isBookMultipleEnabled: AtomicReference<Boolean?>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(isEnrollment: Boolean) {
        // The "this." prefix is needed because the parameter shadows the holder of the same name.
        this.isEnrollment.set(isEnrollment)
        // An enrollment forces book-multiple off, even if the settings closure set it earlier. A
        // false report leaves book-multiple unchanged, so a later non-enrollment report does not
        // restore it until booking details arrive again.
        if (isEnrollment) isBookMultipleEnabled.set(false)
        liveData.value = ClassDetailViewModel.computeSecondaryActionVisible(
            isBookMultipleEnabled = isBookMultipleEnabled,
            isBookable = isBookable,
            isFitmetrix = isFitmetrix,
            isPickASpotEnabled = isPickASpotEnabled,
            viewModel = viewModel,
            isBookedOrWaitlisted = isBookedOrWaitlisted
        )
    }
}
