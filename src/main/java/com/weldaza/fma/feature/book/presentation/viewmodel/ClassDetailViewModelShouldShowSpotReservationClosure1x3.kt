/*
 * Handles a reservation for the spot-reservation flag by recording only whether a reservation
 * exists. It then publishes the flag computed over the three shared holders.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.mindbodyonline.pickaspot.domain.SpotReservation
import java.util.concurrent.atomic.AtomicReference

internal class ClassDetailViewModelShouldShowSpotReservationClosure1x3(
    private val isThereSpotReservation: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isClassBooked: AtomicReference<Boolean?>,
    private val isPickASpotEnabled: AtomicReference<Boolean?>
) : (SpotReservation?) -> Unit {
    override fun invoke(spotReservation: SpotReservation?) {
        // A null reservation stores false, so a cleared reservation shows up on the next emission.
        // The reservation's contents are not kept.
        isThereSpotReservation.set(spotReservation != null)
        liveData.value = ClassDetailViewModel.computeSpotReservationVisible(
            isClassBooked = isClassBooked,
            isPickASpotEnabled = isPickASpotEnabled,
            isThereSpotReservation = isThereSpotReservation
        )
    }
}
