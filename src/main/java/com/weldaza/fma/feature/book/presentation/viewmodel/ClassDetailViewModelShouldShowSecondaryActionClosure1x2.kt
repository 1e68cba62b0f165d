/*
 * Handles the class entity for the secondary-action flag by reducing its bookability state to two
 * booleans in the shared holders. It then publishes the flag, computed over all holders alongside
 * the settings, enrollment and pick-a-spot closures.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity

internal class ClassDetailViewModelShouldShowSecondaryActionClosure1x2(
    private val isBookable: AtomicReference<Boolean?>,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isBookMultipleEnabled: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val viewModel: ClassDetailViewModel
) : (ClassEntity?) -> Unit {
    override fun invoke(entity: ClassEntity?) {
        // A null entity stores false rather than keeping the previous value.
        isBookable.set(entity?.bookabilityState is BookingStatus.Bookable)
        // A plain let also runs on null, so a missing entity or state stores false. Booked or
        // Waitlisted stores true here, while Bookable gives false here and true on the line above.
        isBookedOrWaitlisted.set(
            entity?.bookabilityState.let { it is BookingStatus.Booked || it is BookingStatus.Waitlisted })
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
