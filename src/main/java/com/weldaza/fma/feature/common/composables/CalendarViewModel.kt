/*
 * Holds a twelve-week calendar as a list of maps from date to SelectionState, built at
 * construction starting from the week that contains today. Observers read weeks and selectedDate.
 * Callers set selectedWeek and the selected date, then pass availability flags to updateStatuses
 * to restyle that week. findWeekIndex finds which week holds a date. Every change is published
 * with postValue, so observers receive it asynchronously.
 */
package com.weldaza.fma.feature.common.composables

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.util.startOfWeek
import java.time.LocalDate

class CalendarViewModel : ViewModel() {

    companion object

    /**
     * Each map holds seven consecutive dates; updateStatuses changes these maps in place and then
     * posts the same list again.
     */
    private val mutableWeeks = MutableLiveData<List<MutableMap<LocalDate, SelectionState>>>()
    val weeks: LiveData<List<MutableMap<LocalDate, SelectionState>>> = mutableWeeks

    private val mutableSelectedDate = MutableLiveData(LocalDate.now())
    var selectedDate: LiveData<LocalDate> = mutableSelectedDate
        private set

    /**
     * Index of the map that updateStatuses rewrites; it must stay within 0..11, for example by
     * taking it from findWeekIndex.
     */
    var selectedWeek: Int = 0

    init {
        buildWeeks()
    }

    private fun buildWeeks() {
        val today = LocalDate.now()
        val selectedDate = LocalDate.now()
        var date = selectedDate.startOfWeek()

        val list = mutableListOf<MutableMap<LocalDate, SelectionState>>()
        // 12 weeks of seven days each, starting with the current week
        repeat(12) {
            val weekMap = mutableMapOf<LocalDate, SelectionState>()
            repeat(7) {
                // Today is Selected and available, earlier days are Pending and later days Idle;
                // if the week starts two days before today, those two days are Pending.
                weekMap[date] = if (today == date) {
                    SelectionState.Selected(available = true)
                } else if (today > date) {
                    SelectionState.Pending
                } else {
                    SelectionState.Idle
                }
                date = date.plusDays(1)
            }
            list.add(weekMap)
        }

        mutableWeeks.postValue(list)
    }

    fun findWeekIndex(date: LocalDate): Int? {
        // Null until the list posted by buildWeeks has been applied.
        val weeks = mutableWeeks.value ?: return null
        // Returns -1 when the date lies outside the twelve weeks.
        return weeks.indexOfFirst { it.containsKey(date) }
    }

    fun setSelectedDate(newDate: LocalDate) {
        // The change is deferred, so selectedDate.value can still hold the old date right after
        // this call.
        mutableSelectedDate.postValue(newDate)
    }

    /**
     * @param statusList availability of each day of the selected week, in calendar order
     */
    fun updateStatuses(statusList: List<Boolean>) {
        val today = LocalDate.now()
        val selectedDate = LocalDate.now()
        var date = selectedDate.startOfWeek()

        val weeks = mutableWeeks.value ?: return

        if (weeks.isEmpty()) {
            return
        }

        // Turn every selected day back into an idle or unavailable one
        repeat(12) { week ->
            repeat(7) {
                // The date walks the same range as in buildWeeks, so each lookup finds a date in
                // the map being checked.
                val currentSelection = weeks[week][date]
                if (currentSelection is SelectionState.Selected) {
                    weeks[week][date] =
                        if (currentSelection.available) SelectionState.Idle else SelectionState.Unavailable
                }
                date = date.plusDays(1)
            }
        }

        // The dates written below come from the selected date's week, so selectedWeek should point
        // at that same week.
        val weekMap = weeks[selectedWeek]
        this.selectedDate.value?.startOfWeek()?.let { date ->
            var currentDate = date
            for (day in 1 until 8) {
                // An empty list marks every day unavailable; otherwise index day - 1 holds the
                // flag for currentDate.
                val isAvailable = if (statusList.isNotEmpty()) statusList[day - 1] else false
                // The selected day keeps its availability inside Selected, and earlier days are
                // Pending whatever their flag.
                val selectionState = if (this.selectedDate.value?.dayOfMonth == currentDate.dayOfMonth) {
                    SelectionState.Selected(available = isAvailable)
                } else if (today > currentDate) {
                    SelectionState.Pending
                } else if (isAvailable) {
                    SelectionState.Idle
                } else {
                    SelectionState.Unavailable
                }

                if (weeks.isNotEmpty()) {
                    weekMap[currentDate] = selectionState
                }

                currentDate = currentDate.plusDays(1)
            }
        }

        // The same list is posted again so observers see the changes made in place.
        mutableWeeks.postValue(weeks)
    }
}
