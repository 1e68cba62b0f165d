/*
 * Loads the bookable appointment times for one session type over a seven-day window that begins at
 * the selected date, and exposes the results as LiveData. Startup, refresh and date selection all
 * go through requestBookableTimes. That method cancels any earlier load and launches
 * loadBookableTimes, which posts each outcome to _state. The status mediator combines _state with
 * _loading to give the UI status. The staff list is fetched once and then cached in _staffList,
 * while scheduleItems keeps the last mapped items for statusOf to read.
 */
package com.weldaza.fma.feature.book.appointment.presentation.viewmodel

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsScope
import analytics.AnalyticsSession
import app.analytics.BreadcrumbTracker
import app.booking.params.GetStaffBookableTimeRangesParam
import mapper.BookableTimesMapper
import app.model2.StaffEntity
import app.scheduling.BookableTimesResult
import app.scheduling.ScheduleResult
import staffstate.StaffState
import com.weldaza.fma.feature.book.appointment.domain.interactor.GetBookableTimes
import com.weldaza.fma.feature.book.appointment.domain.model.AppointmentBookableTimesErrors
import com.weldaza.fma.feature.book.appointment.domain.model.AppointmentBookableTimesUIStatus
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.staff.domain.interactor.GetAllStaff
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.util.DateFormats
import analytics.AnalyticsEvents
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class AppointmentBookableTimesViewModel(
    savedStateHandle: SavedStateHandle,
    private val staffInteractor: GetAllStaff,
    private val bookableTimesInteractor: GetBookableTimes,
    private val siteSettingsInteractor: GetSiteSettings,
    private val gymSettingsInteractor: GetGymSettings
) : ViewModel() {

    /**
     * A null value, or one whose id is 0, makes every load post a "Session type not available"
     * failure.
     */
    private val sessionType: SessionType? =
        savedStateHandle.get<com.weldaza.fma.model.SessionType>("sessionType")

    private val _state = MutableLiveData<ScheduleResult>()
    val state: LiveData<ScheduleResult> = _state

    /**
     * Starts at the moment of creation, so the first request in init covers the week from now.
     */
    private val _selectedDate: MutableLiveData<Calendar> = MutableLiveData(Calendar.getInstance())
    private val selectedDate: LiveData<Calendar> = _selectedDate

    /**
     * Assigned here only after a successful load; statusOf reads it both for StaffScheduleLoaded
     * and to decide between Refreshing and Loading.
     */
    var scheduleItems: List<ScheduleItem> = emptyList()

    private var _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Each source listener reads the other source's current value, so a change to either one
     * recomputes the status; the mediator only updates while it has an active observer.
     */
    val status: LiveData<AppointmentBookableTimesUIStatus> = MediatorLiveData<AppointmentBookableTimesUIStatus>().apply {
        addSource(_state) { value = statusOf(it, _loading.value ?: false) }
        addSource(_loading) { value = statusOf(_state.value, it) }
    }

    private val _showFilter = MutableLiveData<Boolean>(false)
    val showFilter: LiveData<Boolean> = _showFilter

    /**
     * Stays null until a staff load succeeds; each request fetches staff again while it is still
     * null.
     */
    private var _staffList: List<StaffEntity>? = null

    private var bookableTimesJob: Job? = null
    /**
     * Raised on every request, so only the newest request may clear the loading flag.
     */
    private var bookableTimesRequestId = 0

    /**
     * The first load starts before the gym-settings collection, which runs until viewModelScope is
     * cancelled.
     */
    init {
        requestBookableTimes()
        viewModelScope.launch {
            gymSettingsInteractor().collect {
                _showFilter.value = it.showBookFilter
            }
        }
    }

    fun refresh() {
        requestBookableTimes()
    }

    /**
     * A null or empty string is ignored; otherwise the date is parsed, a reload starts and a
     * breadcrumb is logged.
     */
    fun onDateSelected(stringDate: String?) {
        if (!stringDate.isNullOrEmpty()) {
            _selectedDate.value = DateFormats.parseDateTime(stringDate)
            requestBookableTimes()

            // For example, if today is Monday and Wednesday is picked, numberOfDaysFromToday is 2,
            // and a past date gives a negative count.
            BreadcrumbTracker.logDayAvailability(
                region = AnalyticsScope.currentScope(),
                screen = AnalyticsSession.current().label(),
                status = AnalyticsEvents.eventMethod(),
                numberOfDaysFromToday = ChronoUnit.DAYS.between(
                    LocalDate.now(), selectedDate.value!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                ).toInt(),
                dayOfWeek = when(selectedDate.value!!.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> "sunday"
                    Calendar.MONDAY -> "monday"
                    Calendar.TUESDAY -> "tuesday"
                    Calendar.WEDNESDAY -> "wednesday"
                    Calendar.THURSDAY -> "thursday"
                    Calendar.FRIDAY -> "friday"
                    Calendar.SATURDAY -> "saturday"
                    else -> null
                }
            )
        }
    }

    /**
     * Replaces the state with the filtered list; scheduleItems is left unchanged, so a later
     * refresh rebuilds the full list.
     */
    fun onItemsFiltered(filteredItems: List<ScheduleItem>) {
        _state.postValue(ScheduleResult.ScheduleItemsLoaded(filteredItems))
    }

    /**
     * For a failure, the first error enum whose stringToMatch occurs in the message (ignoring
     * case) supplies its name, and otherwise the raw message is used.
     */
    private fun statusOf(result: ScheduleResult?, loading: Boolean): AppointmentBookableTimesUIStatus =
        when (result) {
            is ScheduleResult.ScheduleItemsLoaded -> AppointmentBookableTimesUIStatus.ReadyToDisplay(result.scheduleItemsList)
            is ScheduleResult.StaffScheduleLoaded -> AppointmentBookableTimesUIStatus.ReadyToDisplay(scheduleItems)
            is ScheduleResult.ScheduleFailure -> AppointmentBookableTimesUIStatus.Error(
                AppointmentBookableTimesErrors.values()
                    .firstOrNull { result.message?.contains(it.stringToMatch, ignoreCase = true) == true }
                    ?.name
                    ?: result.message
            )
            // Each request first posts ScheduleEmpty, so a reload that already has items shows
            // Refreshing instead of a blank Loading.
            ScheduleResult.ScheduleEmpty, null ->
                if (loading && scheduleItems.isNotEmpty()) AppointmentBookableTimesUIStatus.Refreshing
                else AppointmentBookableTimesUIStatus.Loading
        }

    /**
     * Setting _loading.value directly requires the main thread, whereas the state uses postValue.
     */
    private fun requestBookableTimes() {
        _state.postValue(ScheduleResult.ScheduleEmpty)
        val loadStaff = _staffList == null
        _loading.value = true
        val requestId = ++bookableTimesRequestId
        // Cancelling the old job stops its results from overwriting those for the newly selected
        // date.
        bookableTimesJob?.cancel()
        bookableTimesJob = viewModelScope.launch {
            try {
                loadBookableTimes(loadStaff)
            } finally {
                // A cancelled older job reaches this finally after a newer request has raised the
                // id, so it must not clear the newer request's loading flag.
                if (requestId == bookableTimesRequestId) {
                    _loading.value = false
                }
            }
        }
    }

    private suspend fun loadBookableTimes(loadStaff: Boolean): Unit = coroutineScope {
        // Returning from run skips the rest of the load on early failures, and coroutineScope
        // still waits for any async children that were started.
        run {
            if (sessionType == null || sessionType.id == 0) {
                _state.postValue(ScheduleResult.ScheduleFailure("Session type not available"))
                return@run
            }

            val startDateTime = _selectedDate.value
            if (startDateTime == null) {
                _state.postValue(ScheduleResult.ScheduleFailure("Selected date time can not be null"))
                return@run
            }

            // bookable times request should always through the next 7 days
            val endDateTime = startDateTime.clone() as Calendar
            // The end is cloned so startDateTime is not changed; it lies seven days after the
            // start with minutes zeroed, e.g. a start on the 3rd ends on the 10th.
            endDateTime.apply {
                set(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 0)
                add(Calendar.DAY_OF_MONTH, 7)
            }

            val staffDeferred =
                if (loadStaff) {
                    // Staff is fetched alongside the bookable times only when no list is cached
                    // yet.
                    async { staffInteractor() }
                } else {
                    null
                }

            val bookableDeferred = async {
                val param = GetStaffBookableTimeRangesParam(
                    sessionType = sessionType,
                    startDateTime = DateFormats.formatDate(startDateTime.time),
                    endDateTime = DateFormats.formatDate(endDateTime.time)
                )
                bookableTimesInteractor(param)
            }

            // Both results are awaited before either is checked, so a staff failure posts its
            // error even when the times loaded.
            val staffResult = staffDeferred?.await()

            val bookableTimesResult = bookableDeferred.await()

            if (loadStaff) {
                when (staffResult) {
                    is StaffState.LoadedState -> {
                        _staffList = staffResult.staffList
                    }

                    else -> {
                        _state.postValue(ScheduleResult.ScheduleFailure("Staff list not retrieved"))
                        return@run
                    }
                }
            }

            when (bookableTimesResult) {
                is BookableTimesResult.BookableTimesSuccess -> {
                    val result = bookableTimesResult.response
                    // When staff was already cached, the cached list is used here.
                    val tempStaff = _staffList ?: emptyList()
                    val staffItems = BookableTimesMapper.toAvailableStaff(
                        staffBookableTimeRanges = result,
                        staffList = tempStaff
                    ).sortedWith(compareBy { it.firstName.toLowerCase(Locale.current) })

                    // Site settings are read only after the times succeed; apptStartByBookTime is
                    // passed to the mapper.
                    val settings = siteSettingsInteractor.asSuspending()
                    // scheduleItems is assigned before the post, so statusOf reads the new list
                    // when StaffScheduleLoaded arrives.
                    scheduleItems = BookableTimesMapper.toScheduleItems(
                        staffBookableTimeRanges = result,
                        sessionType = sessionType,
                        staffList = tempStaff,
                        apptStartByBookTime = settings.apptStartByBookTime
                    ).sortedWith(StartTimeComparator())
                    _state.postValue(
                        ScheduleResult.StaffScheduleLoaded(
                            staffItems, scheduleItems
                        )
                    )
                }

                is BookableTimesResult.BookableTimesFailure -> {
                    // The raw message is passed on for statusOf to match against the known error
                    // strings.
                    _state.postValue(
                        ScheduleResult.ScheduleFailure(
                            message = bookableTimesResult.message
                        )
                    )
                }
            }
        }
    }

    companion object
}
