/*
 * Recomputes the spots chip when invoked with booking details. It checks the view model's current
 * class against the details with hasSpaceAvailable and stores that as the capacity flag, then
 * passes the mediator and five shared references to setSpotsStatus.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.book.BookableState
import com.weldaza.fma.util.hasSpaceAvailable
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

internal class ClassHeaderViewModelSpotsStatusChipClosure1x1(
    private val showClassCapacity: AtomicReference<Boolean?>,
    private val viewModel: ClassHeaderViewModel,
    private val thisApply: MediatorLiveData<BookableState?>,
    private val isBooked: AtomicReference<Boolean?>,
    private val isWaitlisted: AtomicReference<Boolean?>,
    private val spotsAvailable: AtomicReference<Int?>,
    private val capacity: AtomicReference<Int?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(it: ClassBookingDetails) {
        // The class comes from classEntity's current value at call time, not from this emission.
        showClassCapacity.set(viewModel.classEntity.value.hasSpaceAvailable(it))
        ClassHeaderViewModel.setSpotsStatus(thisApply, isBooked, isWaitlisted, showClassCapacity, spotsAvailable, capacity)
    }
}
