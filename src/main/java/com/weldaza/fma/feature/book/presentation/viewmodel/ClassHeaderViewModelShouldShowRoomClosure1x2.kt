/*
 * Records whether the class has a room, treating any resource other than RoomState.NoRoom as
 * assigned. It then sets the mediator to areBothTrue over that flag and the showClassRoom setting
 * held by its sibling.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity
import app.model2.RoomState

internal class ClassHeaderViewModelShouldShowRoomClosure1x2(
    private val hasAssignedRoom: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val showClassRoom: AtomicReference<Boolean?>
) : (ClassEntity) -> Unit {
    override fun invoke(it: ClassEntity) {
        hasAssignedRoom.set(it.resource !is RoomState.NoRoom)
        thisApply.value = ClassHeaderViewModel.areBothTrue(showClassRoom, hasAssignedRoom)
    }
}
