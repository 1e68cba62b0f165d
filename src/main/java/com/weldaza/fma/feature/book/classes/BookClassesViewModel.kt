/*
 * Fetches classes for a date range through the GetClasses interactor and stores them per day in
 * classesByDate, where a null list marks a day with no classes. fetchClasses posts Idle and runs
 * the lookup in viewModelScope. It then groups the results by day, clears the range, merges the
 * new lists and pads missing days before posting Done, or posts Failure on error.
 * findNextClassDate searches the separate map given to setDisplayedClasses, while
 * selectFirstBookableIndex reads classesByDate.
 */
package com.weldaza.fma.feature.book.classes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.GetClassesParam
import datetime.isoDateTimeFormatter
import app.model2.ClassEntity
import app.model2.VisitDateTime
import app.result.FetchClassesResult
import app.result.Outcome
import com.weldaza.fma.feature.book.classes.domain.interactor.GetClasses
import com.weldaza.fma.util.firstDayOfWeek
import com.weldaza.fma.util.lastDayOfWeek
import com.weldaza.fma.util.toMidnight
import com.weldaza.fma.util.toStart
import kotlinx.coroutines.launch
import java.time.LocalDate

class BookClassesViewModel(
    private val getClassesInteractor: GetClasses
) : ViewModel() {

    /**
     * Class ids passed to the class lookup
     */
    var classIds: List<Int>? = null

    /**
     * Index of the first available class of the selected day
     */
    var selectedIndex = 0
        private set

    /**
     * Status of loading classes
     */
    private val statusLiveData = MutableLiveData<Outcome>(Outcome.Idle)
    val status: LiveData<Outcome> = statusLiveData

    val classesByDate = mutableMapOf<LocalDate, List<ClassEntity>?>()

    private var displayedClasses: Map<LocalDate, List<ClassEntity>?> = mutableMapOf()

    fun setDisplayedClasses(newToDisplay: Map<LocalDate, List<ClassEntity>?>) {
        displayedClasses = newToDisplay
        postStatus(Outcome.Empty)
    }

    fun getDisplayedClasses(): Map<LocalDate, List<ClassEntity>?> {
        return displayedClasses
    }

    private val triggerLiveData = MutableLiveData(true)
    val trigger: LiveData<Boolean> = triggerLiveData

    /**
     * Id of the selected class
     */
    var selectedId = -1

    /**
     * Fetches the classes of the range around the given date and stores them by day
     */
    fun fetchClasses(date: LocalDate?) {
        postStatus(Outcome.Idle)

        val isToday: Boolean = date == LocalDate.now()
        // A null date is not today, so the range starts today but covers only the current week.
        // Any other date that is not today starts at the first day of its week.
        val startDate = if (isToday) date ?: LocalDate.now() else date?.firstDayOfWeek() ?: LocalDate.now()
        // Starting today, the range reaches to the end of the following week
        val endDate = when {
            // Stepping one day past this week's last day lands in the next week, and that week's
            // last day becomes the end.
            isToday -> startDate.lastDayOfWeek().plusDays(1).lastDayOfWeek()
            else -> startDate.lastDayOfWeek()
        }

        viewModelScope.launch {
            val result = getClassesInteractor(
                GetClassesParam(
                    classIds, startDate.toStart().format(isoDateTimeFormatter),
                    endDate.toMidnight().format(isoDateTimeFormatter)
                )
            )
            when (result) {
                is FetchClassesResult.Success -> {
                    val classList = mutableMapOf<LocalDate, MutableList<ClassEntity>>()
                    result.classEntityList.forEach { classEntity ->
                        val date = when (val dateTime = classEntity.dateTime) {
                            is VisitDateTime.StartDateTime -> dateTime.startDateTime.toLocalDate()
                            is VisitDateTime.Tbd -> dateTime.startDate
                        }
                        classList.getOrPut(date) {
                            mutableListOf()
                        }.add(classEntity)
                    }

                    // Days in the range are nulled first, so classes from an earlier fetch
                    // disappear when the new result has none for that day; days outside the range
                    // keep their lists.
                    classesByDate.replaceAll { day, classes -> if (day >= startDate && day <= endDate) null else classes }
                    mergeClassList(classList)
                    // Days the map never held get a null entry, so every day of the range is
                    // present after a successful fetch.
                    fillEmptyDays(startDate, endDate)
                    postStatus(Outcome.Done)
                }
                is FetchClassesResult.Error -> {
                    postStatus(Outcome.Failure(result.message))
                }
            }
        }
    }

    /**
     * Adds an empty entry for every day of the range that has no classes yet
     */
    private fun fillEmptyDays(startDate: LocalDate, endDate: LocalDate) {
        var currentDay = startDate
        do {
            if (!classesByDate.containsKey(currentDay)) {
                classesByDate[currentDay] = null
            }
            currentDay = currentDay.plusDays(1)
        } while (currentDay <= endDate)
        // The sorted copy is not used
        classesByDate.toSortedMap()
    }

    private fun mergeClassList(newClassList: Map<LocalDate, List<ClassEntity>>) {
        newClassList.forEach {
            if (classesByDate.containsKey(it.key))
                classesByDate.replace(it.key, it.value)
            else
                classesByDate[it.key] = it.value
        }
    }

    /**
     * Returns the first later date with at least one class, taken in the map's own iteration
     * order, which is not sorted here; returns null if there is none.
     */
    fun findNextClassDate(currentDate: LocalDate): LocalDate? {
        return displayedClasses
            .toList()
            .firstOrNull { (date, list) ->
                date > currentDate && list.isNullOrEmpty().not()
            }?.first
    }

    /**
     * postValue may be called from any thread and delivers the value later, whereas setStatus sets
     * the value at once and must run on the main thread.
     */
    fun postStatus(status: Outcome) {
        statusLiveData.postValue(status)
    }

    fun setStatus(status: Outcome) {
        statusLiveData.value = status
    }

    fun postTrigger(trigger: Boolean) {
        triggerLiveData.postValue(trigger)
    }

    fun selectFirstBookableIndex(date: LocalDate) {
        // indexOfFirst gives -1 when no class is available, and takeIf turns that into the
        // fallback 0, as happens for a missing or null day too. For example, [unavailable,
        // available, available] gives 1.
        selectedIndex = classesByDate[date]
            ?.indexOfFirst { classEntity -> classEntity.isAvailableClass() }
            ?.takeIf { index -> index >= 0 } ?: 0
    }
}
