/*
 * Holds the current spot reservation state and a pick-a-spot event that updateReservation stores
 * and that is emitted through actions only when dispatchPendingAction runs.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.BookingEvent
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.home.presentation.SpotReservationState

/**
 * Handles the spot reservation use case
 */
class SpotReservationViewModel : ViewModel() {

    /**
     * Current spot reservation state
     */
    val state = MutableLiveData<SpotReservationState>()

    /**
     * Action held until [dispatchPendingAction] is called
     */
    private var pendingAction: BookingEvent.SpotEvent.PickASpotEvent? = null

    private val actionEvents = SingleEventMutableLiveData<BookingEvent.SpotEvent.PickASpotEvent>()
    val actions = actionEvents as LiveData<BookingEvent.SpotEvent.PickASpotEvent>

    /**
     * A null action clears any pending event, so a later dispatch posts nothing.
     */
    fun updateReservation(spotReservationState: SpotReservationState, action: BookingEvent.SpotEvent.PickASpotEvent?) {
        state.value = spotReservationState
        pendingAction = action
    }

    fun dispatchPendingAction() {
        // The stored event is kept after posting, so repeated calls post it again until
        // updateReservation replaces it.
        pendingAction?.let {
            actionEvents.postValue(it)
        }
    }
}
