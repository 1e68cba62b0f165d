/*
 * Drives the appointment detail screen for either an already booked visit or a bookable schedule
 * item, both taken from the saved-state arguments. Creation calls reload(), which publishes the
 * state; loadDetails() then fetches the session length, site settings, staff and start times in
 * that order. The possible times of day come from the active-session lookup or are stepped by
 * session length. A mediator combines them with the loaded service to produce dated start times
 * and to seed the selected time. book() and cancelVisit() read that selection, the notes and the
 * state, move bookingStatus through Loading and back, and report each outcome as an
 * AppointmentEvent.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.appointments.state.AppointmentEvent
import app.booking.AppointmentState
import app.model2.BookingResult
import app.model2.ScreenState
import app.model2.StaffEntity
import appointment.AppointmentHeaderEntity as AppointmentItem
import args.StaffDetailArgs
import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.VisitCancelStatus
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.feature.book.domain.interactor.ActiveSessionTimesParam
import com.weldaza.fma.feature.book.domain.interactor.CancelAppointment
import com.weldaza.fma.feature.book.domain.interactor.GetActiveSessionTimes
import com.weldaza.fma.feature.book.domain.interactor.GetAppointment
import com.weldaza.fma.feature.book.domain.interactor.GetSessionLength
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.renmelix.domain.interactor.BookAppointment
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Visit
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import net.time4j.PlainTime
import params.CancelAppointmentParam
import params.SessionLengthParams
import request.SiteSettingsRequest
import request.StaffRequest
import app.appointments.state.AppointmentState as BookingStatus

class AppointmentDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getAppointment: GetAppointment,
    private val bookAppointment: BookAppointment,
    private val cancelAppointment: CancelAppointment,
    private val getSessionLength: GetSessionLength,
    private val getActiveSessionTimes: GetActiveSessionTimes,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    private val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val getStaff: GetStaff,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : ViewModel() {

    /**
     * Zero stands for no site argument; siteId() then falls back to the selected location's
     * subscriber id.
     */
    private val argumentSiteId: Long = savedStateHandle.get<Long>("siteId") ?: 0L

    /**
     * Any non-zero id makes reload() load a booked visit, even when a schedule item was also
     * passed.
     */
    private val appointmentVisitId: Long = savedStateHandle.get<Long>("appointmentVisitId") ?: 0L
    /**
     * The bookable item when no visit id is given; with a visit id it is reused as the booked
     * state's schedule item instead of one rebuilt from the visit.
     */
    private val argumentScheduleItem: ScheduleItem? = savedStateHandle.get<ScheduleItem>("scheduleItem")

    private val mutableState = MutableLiveData<AppointmentState>()
    val state: LiveData<AppointmentState> = mutableState

    private val mutableEvents = SingleEventMutableLiveData<AppointmentEvent>()
    val events: LiveData<AppointmentEvent> = mutableEvents

    /**
     * Starts Idle. book() and cancelVisit() set Loading before their coroutine and set Idle again
     * before emitting the result, except that a missing profile leaves ProfileRequired in place.
     */
    private val bookingStatus = MutableLiveData<BookingStatus>(BookingStatus.Idle)
    val isLoading: LiveData<Boolean> = bookingStatus.map(AppointmentDetailViewModelIsLoadingClosure)

    private val mutableService = MutableLiveData<AppointmentItem>()
    val service: LiveData<AppointmentItem> = mutableService

    /**
     * Times of day without a date, written once per loadDetails(); updateAvailableStartTimes()
     * places them on the session's date.
     */
    private val possibleStartTimes = MutableLiveData<List<PlainTime>>()

    /**
     * Recomputed whenever the service or the possible times change. The two atomic references are
     * handed to both source callbacks and have the shape that updateAvailableStartTimes() reads.
     */
    val availableStartTimes: LiveData<List<LocalDateTime>> = MediatorLiveData<List<LocalDateTime>>().apply {
        val scheduleItemStartTime = AtomicReference<LocalDateTime?>(null)
        val startTimes = AtomicReference<List<PlainTime>?>(null)
        addSource(
            mutableService,
            AppointmentDetailViewModelAvailableStartTimesClosure1x1(scheduleItemStartTime, this, startTimes, this@AppointmentDetailViewModel)
        )
        addSource(
            possibleStartTimes,
            AppointmentDetailViewModelAvailableStartTimesClosure1x2(startTimes, this, scheduleItemStartTime, this@AppointmentDetailViewModel)
        )
    }

    /**
     * Written by reload() and updateAvailableStartTimes() only while still null, so a time picked
     * through setScheduleItemTime() or onDetailAction() survives later reloads.
     */
    private val selectedStartTime = MutableLiveData<LocalDateTime>()
    val dateCalendar: LiveData<LocalDateTime> = selectedStartTime

    /**
     * Read as the booking notes; a null value is sent as an empty string.
     */
    val enterNotes = MutableLiveData("")

    private val mutableAvailableStaff = MutableLiveData<List<StaffEntity>>(emptyList())
    val availableStaff: LiveData<List<StaffEntity>> = mutableAvailableStaff

    private val mutableCurrentStaffPosition = MutableLiveData(0)
    val currentStaffPosition: LiveData<Int> = mutableCurrentStaffPosition

    /**
     * False while the start time is unknown; the start is compared with the device clock once per
     * state change, not continuously.
     */
    val isPastSession: LiveData<Boolean> = mutableState.map { appointmentState ->
        appointmentState.scheduleItem.localStartDateTime?.isBefore(LocalDateTime.now()) ?: false
    }

    /**
     * Hidden for booked visits and for users who are not logged in.
     */
    val showUserSelector: LiveData<Boolean> = mutableState.map { appointmentState ->
        appointmentState is AppointmentState.BookableState && getUserLoginStatus.isAuthenticated()
    }

    /**
     * Re-evaluated when either the start list or the selection changes. Example: with 9:00, 9:30
     * and 10:00 available, selecting 9:30 shows the button and selecting 10:00 hides it.
     */
    val showNextAvailableButton: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(availableStartTimes) { value = nextAvailableStartTime() != null }
        addSource(selectedStartTime) { value = nextAvailableStartTime() != null }
    }

    /**
     * Stays false until the site settings load, and also when that lookup throws.
     */
    private val mutableRequestOnly = MutableLiveData(false)
    val isRequestOnly: LiveData<Boolean> = mutableRequestOnly

    /**
     * Loading begins as soon as the view model exists, before any observer attaches.
     */
    init {
        reload()
    }

    /**
     * Builds the state from the arguments and then loads its details. An unusable argument ends
     * with a LoadFailed event and leaves state, service and times untouched.
     */
    fun reload() {
        viewModelScope.launch {
            val scheduleItem = argumentScheduleItem
            // A visit id takes priority: the booked visit is fetched and mapped together with the
            // optional schedule item.
            val loaded = if (appointmentVisitId != 0L) {
                when (val result = getAppointment(appointmentVisitId)) {
                    is BookingResult.Success -> result.appointment.toBookedState(scheduleItem)
                    is BookingResult.Cancelled -> {
                        mutableEvents.setValue(AppointmentEvent.LoadFailed(ApplicationException(VISIT_NOT_FOUND)))
                        return@launch
                    }
                    is BookingResult.Failure -> {
                        mutableEvents.setValue(AppointmentEvent.LoadFailed(ApplicationException(result.message)))
                        return@launch
                    }
                }
            } else if (scheduleItem != null) {
                // Without a visit id, the passed schedule item becomes a fresh bookable state.
                AppointmentState.BookableState(scheduleItem)
            } else {
                mutableEvents.setValue(AppointmentEvent.LoadFailed(ApplicationException(VISIT_NOT_FOUND)))
                return@launch
            }
            mutableState.value = loaded
            // Seeds the selection from the item's start only when nothing is selected yet.
            loaded.scheduleItem.localStartDateTime?.let { if (selectedStartTime.value == null) selectedStartTime.value = it }
            loadDetails(loaded.scheduleItem)
        }
    }

    /**
     * Runs after the state is set. The site-settings, staff and active-times lookups are each
     * wrapped in runCatching, so a failure in one only leaves its own value at its default:
     * request-only stays false, the staff list stays unchanged, and stepped times replace active
     * ones.
     */
    private suspend fun loadDetails(scheduleItem: ScheduleItem) {
        val sessionLength = sessionLengthOf(scheduleItem)
        // The session length must be known here because the service carries it and book() prefers
        // this copy.
        mutableService.value = AppointmentItem(scheduleItem, sessionLength, getGymSettings.asSuspending())
        // Resolved once and shared by the site-settings and staff requests.
        val siteId = siteId()
        mutableRequestOnly.value = runCatching {
            getSiteSettings.getSiteSettings(SiteSettingsRequest(siteId)).apptRequestsOnly
        }.getOrDefault(false)
        // Only a schedule item with staff gets a staff entry, and the list then holds exactly that
        // one member.
        scheduleItem.staff?.id?.let { staffId ->
            runCatching { getStaff(StaffRequest(staffId, siteId)) }
                .onSuccess { mutableAvailableStaff.value = listOf(it) }
        }
        val sessionTypeId = scheduleItem.sessionType?.id
        val start = scheduleItem.startDateTime
        // The bookable end bounds the lookup when present; otherwise the item's end time does.
        val end = scheduleItem.bookableEndDateTime ?: scheduleItem.endDateTime
        val activeTimes = if (sessionTypeId != null && start != null && end != null) {
            // Entries whose time is missing or does not parse as a local time are dropped.
            runCatching { getActiveSessionTimes(ActiveSessionTimesParam(sessionTypeId.toString(), start, end)) }
                .getOrNull()
                ?.mapNotNull { it.time?.toPlainTime() }
        } else {
            null
        }
        // An empty or failed lookup falls back to times stepped by session length from the item's
        // own start.
        possibleStartTimes.value = activeTimes?.takeIf { it.isNotEmpty() } ?: steppedStartTimes(scheduleItem, sessionLength)
    }

    /** Start times from the schedule item's start to its last bookable start, one session length apart. */
    private fun steppedStartTimes(scheduleItem: ScheduleItem, sessionLength: Int): List<PlainTime> {
        // No start means no times at all; with no bookable end, the start is the only time.
        val first = scheduleItem.localStartDateTime ?: return emptyList()
        val last = scheduleItem.localBookableEndDateTime ?: first
        // A zero or negative length would step in place forever, so only the start is returned.
        if (sessionLength <= 0) return listOf(PlainTime.of(first.hour, first.minute))
        // Example: start 9:00, bookable end 10:00 and length 25 give 9:00, 9:25 and 9:50, since
        // 10:15 is past the end. A run from 23:30 stops at midnight because later steps fall on
        // the next day.
        return generateSequence(first) { it.plusMinutes(sessionLength.toLong()) }
            .takeWhile { !it.isAfter(last) && it.toLocalDate() == first.toLocalDate() }
            .map { PlainTime.of(it.hour, it.minute) }
            .toList()
    }

    /**
     * Zero when the item has no session type. Otherwise the staff-specific length is used when
     * positive, else the session type default. Example: a staff length of 0 and a default of 45
     * give 45.
     */
    private suspend fun sessionLengthOf(scheduleItem: ScheduleItem): Int {
        val sessionTypeId = scheduleItem.sessionType?.id ?: return 0
        val staffLength = scheduleItem.staff?.id
            ?.let { getSessionLength(SessionLengthParams(sessionTypeId.toString(), it.toString())) }
            ?: 0
        return staffLength.takeIf { it > 0 } ?: scheduleItem.sessionType?.defaultTimeLength ?: 0
    }

    /**
     * Not checked against availableStartTimes; any time is accepted.
     */
    fun setScheduleItemTime(time: LocalDateTime) {
        selectedStartTime.value = time
    }

    /** Moves the start time on to the next available one. */
    fun onDetailAction() {
        // Does nothing when no later time exists or nothing is selected.
        nextAvailableStartTime()?.let { selectedStartTime.value = it }
    }

    /**
     * Returns the first start strictly after the selection; updateAvailableStartTimes() sorts the
     * list, so that is the nearest later one. Null until both the selection and the list exist.
     */
    private fun nextAvailableStartTime(): LocalDateTime? {
        val selected = selectedStartTime.value ?: return null
        return availableStartTimes.value?.firstOrNull { it.isAfter(selected) }
    }

    /** The primary action: books a bookable appointment, asks to cancel a booked one. */
    fun proceed() {
        // Before loading finishes the state is null and the call is ignored.
        when (val current = mutableState.value) {
            is AppointmentState.BookableState -> book(current.scheduleItem)
            is AppointmentState.BookedState -> requestCancel()
            else -> Unit
        }
    }

    /**
     * Only asks; the actual cancellation happens in cancelVisit(). Late-cancellable visits still
     * get the confirmation prompt, and only NOT_CANCELLABLE ones get LateCancelNoVisits.
     */
    fun requestCancel() {
        val booked = mutableState.value as? AppointmentState.BookedState ?: return
        mutableEvents.setValue(
            if (booked.cancelStatus == VisitCancelStatus.NOT_CANCELLABLE) {
                AppointmentEvent.LateCancelNoVisits
            } else {
                AppointmentEvent.CancelConfirmationRequired
            }
        )
    }

    /**
     * Ignored unless a booked visit with an id is shown.
     */
    fun cancelVisit() {
        val booked = mutableState.value as? AppointmentState.BookedState ?: return
        val visitId = booked.visit.id ?: return
        bookingStatus.value = BookingStatus.Loading
        viewModelScope.launch {
            // The site id is resolved inside the coroutine because siteId() suspends for the
            // selected location.
            val result = cancelAppointment(CancelAppointmentParam(visitId, siteId()))
            bookingStatus.value = BookingStatus.Idle
            mutableEvents.setValue(
                when {
                    // A success carrying false falls through to the generic error below.
                    result is Result2.Success && result.value -> AppointmentEvent.CancelSuccess
                    result is Result2.Failure -> AppointmentEvent.Error(result.error)
                    else -> AppointmentEvent.Error(ApplicationException(null))
                }
            )
        }
    }

    /**
     * Checks run in this order: login, then profile and billing requirements, then a usable start
     * time and length. Only after all of these is the booking request sent.
     */
    private fun book(scheduleItem: ScheduleItem) {
        if (!getUserLoginStatus.isAuthenticated()) {
            mutableEvents.setValue(AppointmentEvent.LoginRequired)
            return
        }
        bookingStatus.value = BookingStatus.Loading
        viewModelScope.launch {
            // If the requirements lookup throws, the booking goes ahead without that check.
            val requiredInfo = runCatching { getSubscriberClientHasRequiredInfo() }.getOrNull()
            when {
                requiredInfo == null -> Unit
                requiredInfo.needsRequiredFields || requiredInfo.shouldCreateProfile -> {
                    // Unlike the other exits, this one leaves bookingStatus at ProfileRequired
                    // instead of Idle.
                    bookingStatus.value = BookingStatus.ProfileRequired(requiredInfo.canCreateProfile)
                    mutableEvents.setValue(AppointmentEvent.ProfileRequired(requiredInfo.canCreateProfile))
                    return@launch
                }
                requiredInfo.needsBillingInfo -> {
                    bookingStatus.value = BookingStatus.Idle
                    mutableEvents.setValue(AppointmentEvent.BillingInfoRequired)
                    return@launch
                }
            }
            // The user's selection wins over the item's start. The loaded service's length avoids
            // a second lookup; the length is recomputed only if details never loaded.
            val start = selectedStartTime.value ?: scheduleItem.localStartDateTime
            val length = mutableService.value?.sessionLength ?: sessionLengthOf(scheduleItem)
            // A length of zero or less cannot produce an end time, so the request is not sent.
            if (start == null || length <= 0) {
                bookingStatus.value = BookingStatus.Idle
                mutableEvents.setValue(AppointmentEvent.InvalidTime)
                return@launch
            }
            // The local times are read in the device zone. Example: a start of 9:30 with length 45
            // gives an end of 10:15 on the same day.
            val zone = ZoneId.systemDefault()
            val args = StaffDetailArgs(
                sessionTypeId = scheduleItem.sessionType?.id?.toString().orEmpty(),
                staffId = scheduleItem.staff?.id?.toString().orEmpty(),
                startDateTime = Date.from(start.atZone(zone).toInstant()),
                endDateTime = Date.from(start.plusMinutes(length.toLong()).atZone(zone).toInstant()),
                notes = enterNotes.value.orEmpty(),
                locationId = scheduleItem.location?.id?.toString(),
            )
            // A thrown exception becomes an ErrorState carrying its message, so every path ends
            // with exactly one event.
            val result = runCatching { bookAppointment(args) }.getOrElse { ScreenState.ErrorState(it.message) }
            bookingStatus.value = BookingStatus.Idle
            // EmptyState asks for a purchase of the same slot, and LoadingState is treated as an
            // invalid time.
            mutableEvents.setValue(
                when (result) {
                    is ScreenState.LoadedState -> AppointmentEvent.BookSuccess(result.appointment)
                    is ScreenState.EmptyState -> AppointmentEvent.PurchaseRequired(scheduleItem.toAppointment(args))
                    is ScreenState.LoadingState -> AppointmentEvent.InvalidTime
                    is ScreenState.ErrorState -> AppointmentEvent.BookFailed(ApplicationException(result.message))
                }
            )
        }
    }

    /**
     * Takes times and notes from the booking arguments, so the purchase flow gets the slot the
     * user chose rather than the item's original one.
     */
    private fun ScheduleItem.toAppointment(args: StaffDetailArgs): Appointment = Appointment(
        sessionType = sessionType,
        staff = staff,
        location = location,
        startDateTime = args.startDateTime,
        endDateTime = args.endDateTime,
        notes = args.notes,
    )

    /**
     * The capitalised names are fields of AppointmentTypeVisit. Without a passed schedule item,
     * one is rebuilt from the visit's type, staff and time strings.
     */
    private fun AppointmentTypeVisit.toBookedState(scheduleItem: ScheduleItem?): AppointmentState.BookedState {
        val item = scheduleItem ?: ScheduleItem(
            id = AppointmentTypeID,
            staff = com.weldaza.fma.model.Staff(
                id = Staff.id,
                firstName = Staff.firstName.orEmpty(),
                lastName = Staff.lastName.orEmpty(),
                imageUrl = Staff.imageUrl,
                bio = Staff.bio,
                isMasked = Staff.isMasked,
            ),
            sessionType = SessionType().apply {
                id = AppointmentTypeID
                name = Name
                description = AppointmentTypeDescription
            },
            startDateTimeString = StartTime,
            endDateTimeString = EndTime,
        )
        // Times and location come from the item, so a passed schedule item overrides the visit's
        // own times.
        val visit = Visit(
            id = SiteVisitID,
            name = Name,
            startDateTime = item.startDateTime,
            endDateTime = item.endDateTime,
            location = item.location,
            staff = item.staff,
            siteId = SiteID,
            statuses = Statuses.toList(),
        )
        // EarlyCancellable wins when both flags are present. Example: Statuses of Booked and
        // LateCancellable give CANCELLABLE_LATE, and neither flag gives NOT_CANCELLABLE.
        val cancelStatus = when {
            "EarlyCancellable" in Statuses -> VisitCancelStatus.CANCELLABLE
            "LateCancellable" in Statuses -> VisitCancelStatus.CANCELLABLE_LATE
            else -> VisitCancelStatus.NOT_CANCELLABLE
        }
        return AppointmentState.BookedState(item, visit, cancelStatus)
    }

    /**
     * Parses with LocalTime's default format, so 14:30:00 gives 14:30:00; anything unparseable
     * yields null instead of throwing.
     */
    private fun String.toPlainTime(): PlainTime? = runCatching {
        val time = LocalTime.parse(this)
        PlainTime.of(time.hour, time.minute, time.second)
    }.getOrNull()

    /** The site of the appointment given to the screen, else the selected location's. */
    private suspend fun siteId(): String =
        argumentSiteId.takeUnless { it == 0L }?.toString()
            ?: getSelectedLocationSubscriberId.asSuspending().value

    companion object {
        /**
         * Message used both for a cancelled visit and for missing arguments.
         */
        private const val VISIT_NOT_FOUND = "visitNotFound"

        /** The start times of the session's day the client may choose, from the schedule item's start on. */
        internal fun updateAvailableStartTimes(
            availableStartTimes: MediatorLiveData<List<LocalDateTime>>,
            scheduleItemStartTime: AtomicReference<LocalDateTime?>,
            possibleStartTimes: AtomicReference<List<PlainTime>?>,
            viewModel: AppointmentDetailViewModel,
        ) {
            // Nothing is published until the item's start is known.
            val start = scheduleItemStartTime.get() ?: return
            val day: LocalDate = start.toLocalDate()
            // Each time of day is placed on the start's date, earlier ones are dropped, and the
            // rest are sorted. Example: start 10:00 with times 9:00, 10:30 and 10:00 gives 10:00
            // then 10:30.
            val times = possibleStartTimes.get()
                ?.map { LocalDateTime.of(day, LocalTime.of(it.hour, it.minute, it.second)) }
                ?.filter { !it.isBefore(start) }
                ?.sorted()
                .orEmpty()
            // With no usable time the start alone is offered, so the published list is never
            // empty.
            availableStartTimes.value = times.ifEmpty { listOf(start) }
            if (viewModel.selectedStartTime.value == null) viewModel.selectedStartTime.value = start
        }
    }
}
