/*
 * Handles a pick-a-spot result for the spot-reservation flag by storing whether pick-a-spot is
 * enabled. It then publishes the flag from the booked, enabled and reservation holders it shares
 * with the 1x1 and 1x3 closures.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowSpotReservationClosure1x2(
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isClassBooked: AtomicReference<Boolean?>,
    private val isThereSpotReservation: AtomicReference<Boolean?>
) : (PickASpotResult) -> Unit {
    override fun invoke(pickASpotResult: PickASpotResult) {
        // Any result other than Enabled stores false.
        isPickASpotEnabled.set(pickASpotResult is PickASpotResult.Enabled)
        liveData.value = ClassDetailViewModel.computeSpotReservationVisible(
            isClassBooked = isClassBooked,
            isPickASpotEnabled = isPickASpotEnabled,
            isThereSpotReservation = isThereSpotReservation
        )
    }
}
