/*
 * Stores the showClassRoom setting and sets the mediator to areBothTrue over it and the
 * assigned-room flag, which a sibling closure over the class entity keeps up to date.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

internal class ClassHeaderViewModelShouldShowRoomClosure1x1(
    private val showClassRoom: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val hasAssignedRoom: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(it: ClassBookingDetails) {
        showClassRoom.set(it.showClassRoom)
        thisApply.value = ClassHeaderViewModel.areBothTrue(showClassRoom, hasAssignedRoom)
    }
}
