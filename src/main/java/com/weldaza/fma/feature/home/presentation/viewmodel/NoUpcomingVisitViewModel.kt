package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.SingleEventMutableLiveData

/** Home card shown when nothing is booked: invites the member to book a class. */
class NoUpcomingVisitViewModel : ViewModel() {

    private val bookRequests = SingleEventMutableLiveData<Boolean>()

    fun visibleState(): LiveData<Boolean> = bookRequests

    fun requestBooking() {
        bookRequests.setValue(true)
    }
}
