/*
 * Handles the class entity for the spot-reservation flag by recording whether the class is booked,
 * in a holder shared with the pick-a-spot and reservation closures. It then publishes
 * ClassDetailViewModel.computeSpotReservationVisible computed over the three holders.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity

// Stores whether the class is booked and recomputes whether the spot reservation is shown.
internal class ClassDetailViewModelShouldShowSpotReservationClosure1x1(
    private val isClassBooked: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isPickASpotEnabled: AtomicReference<Boolean?>,
    private val isThereSpotReservation: AtomicReference<Boolean?>
) : (ClassEntity) -> Unit {
    override fun invoke(dataState: ClassEntity) {
        // Only Booked counts, so Waitlisted or Bookable store false. Unlike the secondary-action
        // closures, this one takes a non-null entity.
        isClassBooked.set(dataState.bookabilityState is BookingStatus.Booked)
        liveData.value = ClassDetailViewModel.computeSpotReservationVisible(
            isClassBooked = isClassBooked,
            isPickASpotEnabled = isPickASpotEnabled,
            isThereSpotReservation = isThereSpotReservation
        )
    }
}
