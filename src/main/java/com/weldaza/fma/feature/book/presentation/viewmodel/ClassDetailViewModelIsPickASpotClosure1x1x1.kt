/*
 * Asks the view model whether this class configuration uses Pick-a-Spot and publishes the answer.
 * Only when the answer is Enabled and the class entity is booked does it also request the spot
 * reservation for that booked visit.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model2.BookingStatus
import app.model2.ClassEntity
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import com.mindbodyonline.pickaspot.domain.VisitId
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import kotlinx.coroutines.CoroutineScope

// Looks up whether the class uses Pick-a-Spot and, for a booked class, the reserved spot.
internal class ClassDetailViewModelIsPickASpotClosure1x1x1(
    private val liveData: MediatorLiveData<PickASpotResult>,
    private val viewModel: ClassDetailViewModel,
    private val configuration: ClassConfiguration,
    private val classEntity: ClassEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.isPickASpotClass(configuration)
        // postValue can publish from whatever thread the coroutine runs on.
        liveData.postValue(result)
        val booked = classEntity.bookabilityState as? BookingStatus.Booked
        if (result is PickASpotResult.Enabled && booked != null) {
            // The booked visit id is turned into text to build the VisitId.
            viewModel.getSpotReservation(VisitId(booked.visitId.toString()), configuration)
        }
    }
}
