/*
 * Handles booking details for the secondary-action flag by deriving the Fitmetrix and
 * book-multiple flags and writing them to holders shared with the 1x2, 1x3 and 1x4 closures. It
 * then publishes the result of ClassDetailViewModel.computeSecondaryActionVisible. All four
 * closures write different holders and then recompute over the same set, so the flag follows the
 * latest value from each source regardless of arrival order.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails
import settings.FitmetrixSettings

// Stores the booking settings in the shared state and recomputes whether the secondary action is shown.
internal class ClassDetailViewModelShouldShowSecondaryActionClosure1x1(
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val isBookMultipleEnabled: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        // Any fitmetrixSettings value other than FitmetrixReady stores false.
        isFitmetrix.set(details.fitmetrixSettings is FitmetrixSettings.FitmetrixReady)
        // Book-multiple needs both the setting and a class that is not an enrollment. An
        // isEnrollment that is still null counts as not an enrollment, so allowsMultipleBooking =
        // true gives true until the 1x3 closure reports an enrollment and clears the flag.
        isBookMultipleEnabled.set(details.allowsMultipleBooking && isEnrollment.get() != true)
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
