/*
 * Keeps the staff chosen as a filter and narrows schedule items to those assigned to any of them,
 * publishing the selection size as LiveData. Each filter call replaces the selection before
 * filtering, and an empty selection returns the input unchanged.
 */
package com.weldaza.fma.feature.book.appointment.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.StaffEntity
import com.weldaza.fma.model.ScheduleItem

class SelectedStaffFilterViewModel : ViewModel() {

    private val mutableSelectedCount = MutableLiveData<Int>(0)

    val selectedCount: LiveData<Int> = mutableSelectedCount

    var selectedStaff: List<StaffEntity> = emptyList()
        private set

    var availableStaff: List<StaffEntity> = emptyList()

    fun filterScheduleItemsByStaff(
        newSelectedStaffList: List<StaffEntity>,
        scheduleItemsToFilter: List<ScheduleItem>
    ): List<ScheduleItem> {
        selectedStaff = newSelectedStaffList

        // postValue delivers the count asynchronously, so observers may see it after this method
        // returns.
        mutableSelectedCount.postValue(newSelectedStaffList.size)

        return if (selectedStaff.isEmpty()) {
            // Do nothing, all staff are effectively included
            scheduleItemsToFilter
        } else {
            scheduleItemsToFilter.filter { scheduleItem ->
                val staffId = scheduleItem.staff?.id ?: 0

                selectedStaff.any { staff ->
                    staff.staffId == staffId
                }
            }
        }
    }
}
