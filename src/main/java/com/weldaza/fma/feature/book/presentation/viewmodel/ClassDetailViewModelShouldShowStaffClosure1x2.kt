/*
 * Handles booking details for the staff flag by storing the staff-display setting. It then
 * publishes the flag together with the masked state from the 1x1 closure.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

internal class ClassDetailViewModelShouldShowStaffClosure1x2(
    private val showStaffSetting: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val staffMasked: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        showStaffSetting.set(details.showStaffSetting)
        // Either closure may fire first, and the computation reads whatever value each holder
        // currently has, including one not yet written.
        liveData.value = ClassDetailViewModel.computeStaffVisible(
            showStaffSetting = showStaffSetting,
            staffMasked = staffMasked
        )
    }
}
