/*
 * Applies each incoming class entity to the spot-status chip. invoke passes the entity to
 * updateSpotsStatus, which writes booking flags, remaining spaces and capacity into the
 * AtomicReferences it was built with. It then has ClassHeaderViewModel.setSpotsStatus recompute
 * spotsState from those references.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.book.BookableState
import com.weldaza.fma.util.hasSpaceAvailable
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.remainingSpaces

internal class ClassHeaderViewModelSpotsStatusChipClosure1x2(
    private val showClassCapacity: AtomicReference<Boolean?>,
    private val classHeaderViewModel: ClassHeaderViewModel,
    private val isBooked: AtomicReference<Boolean?>,
    private val isWaitlisted: AtomicReference<Boolean?>,
    private val spotsAvailable: AtomicReference<Int?>,
    private val capacity: AtomicReference<Int?>,
    private val spotsState: MediatorLiveData<BookableState?>
) : Function1<ClassEntity, Unit> {

    private fun updateSpotsStatus(it: ClassEntity) {
        // The duration value is read when this runs, so a later duration change does not rerun
        // this closure.
        showClassCapacity.set(
            it.hasSpaceAvailable(
                classHeaderViewModel.durationEntity.value
            )
        )
        isBooked.set(it.bookabilityState is BookingStatus.Booked)
        isWaitlisted.set(it.bookabilityState is BookingStatus.Waitlisted)

        spotsAvailable.set(it.bookabilityState.remainingSpaces())
        capacity.set(it.capacity)
        // This must come after all the sets above, because setSpotsStatus reads these references
        // and would otherwise publish stale values.
        ClassHeaderViewModel.setSpotsStatus(
            spotsState,
            isBooked,
            isWaitlisted,
            showClassCapacity,
            spotsAvailable,
            capacity
        )
    }

    override fun invoke(p1: ClassEntity) {
        updateSpotsStatus(p1)
    }

}
