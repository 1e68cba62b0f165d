/*
 * Handles the class entity for the staff flag by storing whether the instructor is masked. It then
 * publishes ClassDetailViewModel.computeStaffVisible, computed over this holder and the
 * staff-setting holder shared with the 1x2 closure.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity
import app.model2.StaffChoice

// Stores whether the staff is masked and recomputes whether the staff is shown.
internal class ClassDetailViewModelShouldShowStaffClosure1x1(
    private val staffMasked: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val showStaffSetting: AtomicReference<Boolean?>
) : (ClassEntity?) -> Unit {
    override fun invoke(entity: ClassEntity?) {
        // The == true check collapses the null cases: a null entity or instructor stores false, as
        // does any StaffChoice other than AnyStaff.
        staffMasked.set(entity?.instructor?.let { it is StaffChoice.AnyStaff } == true)
        liveData.value = ClassDetailViewModel.computeStaffVisible(
            showStaffSetting = showStaffSetting,
            staffMasked = staffMasked
        )
    }
}
