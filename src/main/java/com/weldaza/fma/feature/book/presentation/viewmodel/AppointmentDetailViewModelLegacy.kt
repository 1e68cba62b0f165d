/*
 * Shows and books one bookable schedule item taken from the saved state, using flows that are
 * exposed to the screen as LiveData. The item seeds appointmentState, and every collection of it
 * runs an AutoSignupCollector bound to this view model. From that state the stepped start times,
 * the header, the request-only flag and the focused start time are derived. book() needs a
 * logged-in user; when called without one it records signUpAfterLogin so that autoSignup() can
 * book later. Booking progress and results are published as ScreenState values in bookingState.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.booking.AppointmentState
import app.booking.AppointmentTimes
import app.model2.ScreenState
import app.model2.StaffEntity
import appointment.AppointmentHeaderEntity as AppointmentHeader
import args.StaffDetailArgs
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.book.domain.interactor.GetSessionLength
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.renmelix.domain.interactor.BookAppointment
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import com.weldaza.fma.model.ScheduleItem
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import params.SessionLengthParams
import request.SiteSettingsRequest
import request.StaffRequest

class AppointmentDetailViewModelLegacy(
    savedStateHandle: SavedStateHandle,
    apiClient: ApiClient,
    private val getUserLoginStatus: GetUserLoginStatus,
    val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val getStaff: GetStaff,
    private val bookAppointment: BookAppointment,
    private val getRelatedUserId: GetRelatedUserId,
    private val getSessionLength: GetSessionLength,
) : ViewModel() {

    /** The start times to focus, by priority: the one picked by the user, the booked visit's, the schedule item's. */
    class StartTimeSource(
        val primaryStartTime: LocalDateTime?,
        val secondaryStartTime: LocalDateTime?,
        val fallbackStartTime: LocalDateTime?,
    )

    /**
     * Zero means no site argument. isRequestOnly then requests settings without a site, and init
     * asks for staff with site 0.
     */
    private val siteId: Long = savedStateHandle.get<Long>("siteId") ?: 0L

    /**
     * Only a bookable state is ever created here. Without a schedule item the flow holds a failure
     * for the view model's whole life, since reload() leaves failures unchanged.
     */
    private val appointmentState = MutableStateFlow<Result2<AppointmentState>>(
        savedStateHandle.get<ScheduleItem>("scheduleItem")
            ?.let { Result2.success(AppointmentState.BookableState(it)) }
            ?: Result2.failure(IllegalArgumentException("visitNotFound"))
    )

    /** No schedule item was given to the screen, so there is no appointment to show. */
    val isAppointmentMissing: Boolean
        get() = appointmentState.value is Result2.Failure

    /**
     * onEach runs separately for each collector, so one state value can reach emit once per
     * derived flow that is collected.
     */
    private val appointment: Flow<Result2<AppointmentState>> = appointmentState.onEach(AutoSignupCollector(this)::emit)

    /**
     * Stays -1 until the user picks a start time through selectStartTime().
     */
    private val selectedStartTimeIndex = MutableStateFlow(-1)

    /**
     * Each emission repeats the session-length lookup; a failed state or a missing start gives an
     * empty list.
     */
    private val possibleStartTimes: Flow<List<LocalDateTime>> = appointment.map { result ->
        val scheduleItem = (result as? Result2.Success)?.value?.scheduleItem
        scheduleItem?.let { startTimesOf(it, sessionLengthFor(it) ?: 0) } ?: emptyList()
    }

    private val userSelectedStartTime: Flow<LocalDateTime?> =
        combine(selectedStartTimeIndex, possibleStartTimes, AppointmentDetailViewModelLegacyUserSelectedStartTimeClosure())

    /**
     * combine waits until each of the three flows has emitted once, then re-emits on any change.
     */
    private val startTimeSource: Flow<StartTimeSource> = combine(
        userSelectedStartTime,
        AppointmentDetailViewModelLegacySpecialInlinedMapClosure(appointment),
        AppointmentDetailViewModelLegacySpecialInlinedMapClosure2(appointment),
    ) { selected, visitStart, scheduleStart -> StartTimeSource(selected, visitStart, scheduleStart) }

    /**
     * asLiveData only collects while the LiveData has active observers.
     */
    val header: LiveData<AppointmentHeader> =
        AppointmentDetailViewModelLegacySpecialInlinedMapNotNullClosure(appointment, this).asLiveData()

    val appointmentTimes: LiveData<AppointmentTimes?> =
        combine(startTimeSource, possibleStartTimes, AppointmentDetailViewModelLegacy_startTimesClosure()).asLiveData()

    /**
     * The site-settings request is repeated for every appointment emission.
     */
    val isRequestOnly: LiveData<Boolean> = appointment.map {
        val request = siteId.takeUnless { it == 0L }?.let { SiteSettingsRequest(it.toString()) }
        getSiteSettings.getSiteSettings(request).apptRequestsOnly
    }.asLiveData()

    val notes = MutableLiveData("")

    /**
     * Left unset when the item has no staff or the lookup fails.
     */
    private val _staff = MutableLiveData<StaffEntity>()
    val staff: LiveData<StaffEntity> = _staff

    private val _bookingState = MutableLiveData<ScreenState>()
    val bookingState: LiveData<ScreenState> = _bookingState

    /**
     * Set when book() is called while logged out, and cleared once a booking attempt goes ahead.
     */
    private var signUpAfterLogin = false

    init {
        viewModelScope.launch {
            // Without a staff id on the initial item there is nothing to load.
            val staffId = appointmentState.value.data?.scheduleItem?.staff?.id?.toLong() ?: return@launch
            runCatching { getStaff(StaffRequest(staffId, siteId.toString())) }.onSuccess { _staff.value = it }
        }
    }

    /**
     * The index is not range-checked here.
     */
    fun selectStartTime(index: Int) {
        selectedStartTimeIndex.value = index
    }

    /** Books the appointment, or remembers to do so once the user has logged in. */
    fun book() {
        // The ErrorState carries LOGIN_REQUIRED so observers can tell a login prompt from a failed
        // booking.
        if (!getUserLoginStatus.isAuthenticated()) {
            signUpAfterLogin = true
            _bookingState.value = ScreenState.ErrorState(LOGIN_REQUIRED)
            return
        }
        signUpAfterLogin = false
        // Reached with the flag already cleared; a failed state returns without touching
        // bookingState.
        val scheduleItem = appointmentState.value.data?.scheduleItem ?: return
        _bookingState.value = ScreenState.LoadingState
        viewModelScope.launch {
            val length = sessionLengthFor(scheduleItem) ?: 0
            // appointmentTimes only holds a value once it has been observed; otherwise the item's
            // own start is used.
            val start = appointmentTimes.value?.selectedStartTime ?: scheduleItem.localStartDateTime
            // Rejected with an ErrorState that has no message.
            if (start == null || length <= 0) {
                _bookingState.value = ScreenState.ErrorState()
                return@launch
            }
            // Example: 9:00 with a 60-minute length gives an end of 10:00, both read in the device
            // zone.
            val zone = ZoneId.systemDefault()
            val args = StaffDetailArgs(
                sessionTypeId = scheduleItem.sessionType?.id?.toString().orEmpty(),
                staffId = scheduleItem.staff?.id?.toString().orEmpty(),
                startDateTime = Date.from(start.atZone(zone).toInstant()),
                endDateTime = Date.from(start.plusMinutes(length.toLong()).atZone(zone).toInstant()),
                notes = notes.value.orEmpty(),
                locationId = scheduleItem.location?.id?.toString(),
            )
            // Exceptions become an ErrorState carrying their message.
            _bookingState.value = runCatching { bookAppointment(args) }
                .getOrElse { ScreenState.ErrorState(it.message) }
        }
    }

    /** Called on every appointment update: finishes a booking started before the user logged in. */
    fun autoSignup() {
        // Does nothing unless a booking was deferred and the user is now logged in.
        if (signUpAfterLogin && getUserLoginStatus.isAuthenticated()) {
            book()
        }
    }

    /** Emits the appointment again, so that a booking waiting for the login goes on. */
    fun reload() {
        // Only a successful state is written back; a failure is left as it is.
        appointmentState.value.data?.let { appointmentState.value = Result2.success(it) }
    }

    /** The length in minutes of the session with this staff member, else the session type's default. */
    suspend fun sessionLengthFor(scheduleItem: ScheduleItem): Int? {
        // Returns null without a session type, whereas AppointmentDetailViewModel.sessionLengthOf
        // returns 0.
        val sessionTypeId = scheduleItem.sessionType?.id ?: return null
        val staffLength = scheduleItem.staff?.id?.let {
            getSessionLength(SessionLengthParams(sessionTypeId.toString(), it.toString()))
        } ?: 0
        // Example: a staff length of 0 with a default of 60 gives 60. A missing default gives
        // null, which callers treat as 0.
        return staffLength.takeIf { it > 0 } ?: scheduleItem.sessionType?.defaultTimeLength
    }

    /**
     * Unlike steppedStartTimes in AppointmentDetailViewModel, these steps may run past midnight.
     */
    private fun startTimesOf(scheduleItem: ScheduleItem, sessionLength: Int): List<LocalDateTime> {
        val first = scheduleItem.localStartDateTime ?: return emptyList()
        // With no bookable end, only the start is offered.
        val last = scheduleItem.localBookableEndDateTime ?: return listOf(first)
        // A non-positive length would never advance the sequence.
        if (sessionLength <= 0) return listOf(first)
        // The end is inclusive. Example: 9:00 to 10:00 in 30-minute steps gives 9:00, 9:30 and
        // 10:00.
        return generateSequence(first) { it.plusMinutes(sessionLength.toLong()) }
            .takeWhile { !it.isAfter(last) }
            .toList()
    }

    companion object {
        /**
         * Public so that observers of bookingState can compare an ErrorState message with it.
         */
        const val LOGIN_REQUIRED = "loginRequired"
    }
}
