/*
 * Turns a class, its booking details, an enrollment flag and a shared calendar switch into the
 * LiveData a class header binds to, and runs the add-to-calendar flow. Text fields are plain map
 * calls over classEntity. Each combined state is a MediatorLiveData that keeps one AtomicReference
 * per input and registers an Observer per source, each holding those references. Companion
 * functions read the same references and write the mediator's value. The four inputs change only
 * through setters that use postValue, so derived values update on the main thread some time after
 * the call. Adding to a calendar goes from a permission check, to the calendar list, to a chosen
 * calendar, and ends with a calendarAdded event on success.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.book.BookableState
import com.weldaza.fma.feature.book.BookingSuccessActionState
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.ClassListFetcher
import com.weldaza.fma.feature.renmelix.domain.interactor.HasRelatedUsers
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityStringInteractor
import com.weldaza.properrideshop.R
import app.model2.ClassEntity
import app.model2.RoomState
import app.model2.UserCalendarEntity
import app.model2.VisitDateTime
import app.datetime.DateFormatters
import app.datetime.formatDate
import datetime.formatZonedDate
import datetime.formatZonedDateTime
import request.AddClassesRequest
import settings.ClassBookingDetails
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * sharedCalendarEnabled is supplied by the caller; this class only observes it, as a source for
 * bookingSuccessActions and shouldShowAddToCalendar.
 */
class ClassHeaderViewModel(
    private val sharedCalendarEnabled: MediatorLiveData<Boolean>,
    internal val getUserCalendars: ClassListFetcher,
    internal val addClassesToCalendar: AddClassesToCalendar,
    internal val hasRelatedUsers: HasRelatedUsers,
    internal val getIdentityUserFirstName: GetSelectedUserIdentityStringInteractor
) : ViewModel() {
    /**
     * The main input, set through setClassEntity. addToCalendar(calendarId, callback) also reads
     * its current value directly, so that call fails while nothing has been delivered.
     */
    internal val classEntity = MutableLiveData<ClassEntity>()
    /**
     * Only used as a source of shouldShowAddToCalendar; no getter exposes it.
     */
    private val enrollment = MutableLiveData<Boolean>()
    internal val durationEntity = MutableLiveData<ClassBookingDetails>()
    /**
     * Written only by notifyCalendarAdded, which always posts true, so calendarAdded never carries
     * false from this class.
     */
    private val calendarAddedEvent = SingleEventMutableLiveData<Boolean>()
    val calendarAdded: LiveData<Boolean> = calendarAddedEvent
    val name = classEntity.map(ClassHeaderViewModelNameClosure)
    /**
     * Resolves to the member formatDate below, which takes a VisitDateTime, so TBD classes still
     * get a formatted start date.
     */
    val date = classEntity.map { formatDate(it.dateTime) }

    /**
     * Yields "TBD" when the time is undetermined, and an empty string when formatting returns
     * null; see mapToTime.
     */
    val time = classEntity.map { mapToTime(it.dateTime) }
    val duration = classEntity.map(ClassHeaderViewModelDurationClosure)

    /**
     * Empty string whenever the class has no concrete RoomState.Room.
     */
    val room = classEntity.map { mapToRoomName(it.resource) }


    /**
     * A fixed drawable id, not LiveData, so it is the same for every class.
     */
    val livestreamIconRes = R.drawable.ic_livestream
    val shouldShowLivestream = classEntity.map(ClassHeaderViewModelShouldShowLivestreamClosure)

    val shouldShowDuration =
        durationEntity.map(ClassHeaderViewModelShouldShowDurationClosure)

    /**
     * The actions to offer after a successful booking.
     */
    val bookingSuccessActions: MediatorLiveData<BookingSuccessActionState> =
        MediatorLiveData<BookingSuccessActionState>().apply {
            // Both flags start false, so the first emission from either source is combined with
            // false for the other. setBookingSuccessValue also reads null as false.
            val hasAddToCalendar = AtomicReference<Boolean?>(false)
            val showAddToCalendar = AtomicReference<Boolean?>(false)
            addSource(
                classEntity,
                Observer(
                    ClassHeaderViewModelBookingSuccessActionsClosure1x1(
                        hasAddToCalendar,
                        this,
                        showAddToCalendar
                    )
                )
            )
            addSource(
                sharedCalendarEnabled,
                Observer(
                    ClassHeaderViewModelBookingSuccessActionsClosure1x2(
                        showAddToCalendar,
                        this,
                        hasAddToCalendar
                    )
                )
            )
        }

    /**
     * The chip showing the spots left and the spots booked, or null when it is not shown.
     */
    val spotsStatusChip: MediatorLiveData<BookableState?> =
        MediatorLiveData<BookableState?>().apply {
            // With these start values setSpotsStatus publishes null, because hasShowBookingSpots
            // is not true, so the chip stays hidden until the flags change.
            val isWaitlistAvailable = AtomicReference<Boolean?>(false)
            val hasSpotBooked = AtomicReference<Boolean?>(false)
            val hasShowBookingSpots = AtomicReference<Boolean?>(false)
            val leftSpots = AtomicReference<Int?>(0)
            val myBookedSpots = AtomicReference<Int?>(0)

            addSource(
                durationEntity,
                Observer(
                    ClassHeaderViewModelSpotsStatusChipClosure1x1(
                        isWaitlistAvailable,
                        this@ClassHeaderViewModel,
                        this,
                        hasSpotBooked,
                        hasShowBookingSpots,
                        leftSpots,
                        myBookedSpots
                    )
                )
            )
            addSource(
                classEntity,
                Observer(
                    ClassHeaderViewModelSpotsStatusChipClosure1x2(
                        isWaitlistAvailable,
                        this@ClassHeaderViewModel,
                        hasSpotBooked,
                        hasShowBookingSpots,
                        leftSpots,
                        myBookedSpots,
                        this
                    )
                )
            )
        }

    /**
     * The booking status chip to show in the class header.
     */
    val bookingStatusChip: MediatorLiveData<BookableState?> =
        MediatorLiveData<BookableState?>().apply {
            // Starts null, so setBookingStatusValue publishes null, meaning no chip, until a state
            // is stored here.
            val hasDefinition = AtomicReference<BookableState?>()
            addSource(
                classEntity,
                Observer(ClassHeaderViewModelBookingStatusChipClosure1x1(hasDefinition, this))
            )
        }

    val shouldShowAddToCalendar: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Every flag starts false, and computeAddToCalendarVisible treats null the same as
            // false. The button therefore stays hidden until sharedCalendarEnabled sets the last
            // flag.
            val showAddToCalendarFromDefinition = AtomicReference<Boolean?>(false)
            val showAddToCalendarFromEnrollment = AtomicReference<Boolean?>(false)
            val hideAddToCalendarWhenNotEnrolled = AtomicReference<Boolean?>(false)
            val hideAddToCalendarWhenEnrolled = AtomicReference<Boolean?>(false)
            val showAddToCalendarFromSharedCalendar = AtomicReference<Boolean?>(false)
            addSource(
                classEntity,
                Observer(
                    ClassHeaderViewModelShouldShowAddToCalendarClosure1x1(
                        showAddToCalendarFromDefinition,
                        this,
                        showAddToCalendarFromEnrollment,
                        hideAddToCalendarWhenNotEnrolled,
                        hideAddToCalendarWhenEnrolled,
                        showAddToCalendarFromSharedCalendar
                    )
                )
            )
            // The value given to setEnrollment reaches the calculation only through this source.
            addSource(
                enrollment,
                Observer(
                    ClassHeaderViewModelShouldShowAddToCalendarClosure1x2(
                        showAddToCalendarFromEnrollment,
                        this,
                        showAddToCalendarFromDefinition,
                        hideAddToCalendarWhenNotEnrolled,
                        hideAddToCalendarWhenEnrolled,
                        showAddToCalendarFromSharedCalendar
                    )
                )
            )
            addSource(
                durationEntity,
                Observer(
                    ClassHeaderViewModelShouldShowAddToCalendarClosure1x3(
                        hideAddToCalendarWhenNotEnrolled,
                        hideAddToCalendarWhenEnrolled,
                        this,
                        showAddToCalendarFromDefinition,
                        showAddToCalendarFromEnrollment,
                        showAddToCalendarFromSharedCalendar
                    )
                )
            )
            addSource(
                sharedCalendarEnabled,
                Observer(
                    ClassHeaderViewModelShouldShowAddToCalendarClosure1x4(
                        showAddToCalendarFromSharedCalendar,
                        this,
                        showAddToCalendarFromDefinition,
                        showAddToCalendarFromEnrollment,
                        hideAddToCalendarWhenNotEnrolled,
                        hideAddToCalendarWhenEnrolled
                    )
                )
            )
        }

    /**
     * Whether the room is shown; it needs a flag from the booking details and one from the class.
     */
    val shouldShowRoom: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Both start false. Since areBothTrue needs both, the room stays hidden until
        // durationEntity and classEntity have each set their flag.
        val hasCalendarInfo = AtomicReference<Boolean?>(false)
        val showRoomInfo = AtomicReference<Boolean?>(false)
        addSource(
            durationEntity,
            Observer(ClassHeaderViewModelShouldShowRoomClosure1x1(showRoomInfo, this, hasCalendarInfo))
        )
        addSource(
            classEntity,
            Observer(ClassHeaderViewModelShouldShowRoomClosure1x2(hasCalendarInfo, this, showRoomInfo))
        )
    }



    /**
     * postValue defers the update to the main thread, so classEntity.value and every derived
     * LiveData still hold the previous class right after this returns. It can be called from a
     * background thread.
     */
    fun setClassEntity(entity: ClassEntity) {
        this.classEntity.postValue(entity)
    }

    /**
     * Sets class duration entity.
     */
    fun setDurationEntity(entity: ClassBookingDetails) {
        // Feeds spotsStatusChip, shouldShowAddToCalendar, shouldShowRoom and shouldShowDuration.
        this.durationEntity.postValue(entity)
    }

    /**
     * Sets class enrollment.
     */
    fun setEnrollment(isEnrollment: Boolean) {
        enrollment.postValue(isEnrollment)
    }


    /**
     * Marks a class as added to the calendar.
     */
    fun notifyCalendarAdded() {
        // postValue, so it can be called from the callback of chooseCalendar whatever thread that
        // runs on.
        calendarAddedEvent.postValue(true)
    }

    /**
     * Adds the current class to the given calendar and reports the result to [callback].
     */
    fun addToCalendar(calendarId: Long, callback: (Result2<Boolean>) -> Unit) {
        // Tied to viewModelScope, so the work stops when the view model is cleared.
        viewModelScope.launch {
            hasRelatedUsers().let {
                // The first name is looked up only when related users exist. Otherwise orEmpty
                // below puts an empty string in the request.
                val userFirstName = if (it) {
                    getIdentityUserFirstName()
                } else {
                    null
                }

                callback(SuspendComposeResult.withIoContext {
                    // Reads the latest delivered value. A class posted by setClassEntity just
                    // before may not be visible yet, and with no value at all the block throws
                    // IllegalStateException inside withIoContext.
                    val classEntity =
                        classEntity.value ?: throw IllegalStateException("Class data is null")
                    val request = AddClassesRequest(
                        calendarId,
                        listOf(classEntity),
                        userFirstName.orEmpty()
                    )
                    // The success value is true when the interactor returns at least one entry and
                    // false for an empty list.
                    addClassesToCalendar(request).isNotEmpty()
                })
            }
        }
    }

    /**
     * Starts false, so until setCalendarPermission(true) is called the no-argument addToCalendar
     * only emits a permission request.
     */
    private val calendarPermissionGranted = AtomicReference<Boolean>(false)
    private val permissionRequestEvent = SingleEventMutableLiveData<Boolean>()
    private val calendarsEvent = SingleEventMutableLiveData<List<UserCalendarEntity>>()

    fun setCalendarPermission(isGranted: Boolean) {
        calendarPermissionGranted.set(isGranted)
    }

    fun permissionRequest(): LiveData<Boolean> = permissionRequestEvent

    fun calendars(): LiveData<List<UserCalendarEntity>> = calendarsEvent

    fun canAddToCalendar(): LiveData<Boolean> = shouldShowAddToCalendar

    fun bookableState(): LiveData<BookableState?> = spotsStatusChip

    fun bookingSuccessState(): LiveData<BookableState?> = bookingStatusChip

    fun bookingSuccessDialog(): LiveData<BookingSuccessActionState> = bookingSuccessActions

    /**
     * Offers the device calendars to add the class to, asking for the calendar permission first when it is missing.
     */
    fun addToCalendar() {
        // With permission, the calendar list is loaded and posted to calendarsEvent for the UI to
        // pick from. The pick comes back through chooseCalendar.
        if (calendarPermissionGranted.get()) {
            getCalendars { calendarsEvent.postValue(it) }
        } else {
            permissionRequestEvent.postValue(true)
        }
    }

    fun chooseCalendar(calendarId: Long, callback: (Result2<Boolean>) -> Unit) {
        // notifyCalendarAdded runs for any Result2.Success, including one whose value is false
        // because nothing was added. The result is always passed on to callback.
        addToCalendar(calendarId) { result ->
            if (result is Result2.Success) {
                notifyCalendarAdded()
            }
            callback(result)
        }
    }

    fun getCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        // The coroutine body is a separate closure that receives callback and this view model.
        viewModelScope.launch(block = ClassHeaderViewModelGetCalendarsClosure(callback, this))
    }

    /**
     * Returns the literal "TBD" for VisitDateTime.Tbd. Otherwise it returns the formatted zoned
     * start time, or an empty string when formatting gives null.
     */
    internal fun mapToTime(visitDateTime: VisitDateTime): String {
        return when (visitDateTime) {
            is VisitDateTime.Tbd -> "TBD"
            is VisitDateTime.StartDateTime -> {
                formatZonedDateTime(visitDateTime.startDateTime).orEmpty()
            }
        }
    }

    /**
     * Both branches use the weekday, short month and day formatter. A Tbd value still has a
     * startDate, so only the time is unknown there.
     */
    internal fun formatDate(visitDateTime: VisitDateTime): String {
        return when (visitDateTime) {
            is VisitDateTime.Tbd -> {
                visitDateTime.startDate
                    .formatDate(DateFormatters.getWeekdayShortMonthDayFormatter()).orEmpty()
            }

            is VisitDateTime.StartDateTime -> {
                formatZonedDate(
                    visitDateTime.startDateTime,
                    DateFormatters.getWeekdayShortMonthDayFormatter()
                ).orEmpty()
            }
        }
    }

    /**
     * Only RoomState.Room carries a name; every other state maps to an empty string.
     */
    internal fun mapToRoomName(resource: RoomState): String {
        return if (resource is RoomState.Room) resource.name else ""
    }

    companion object {
        /**
         * Computes whether the add to calendar button is visible. The shared calendar has to be
         * enabled and, unless [showAddToCalendarFromDefinition] is set, the hide flag that matches
         * the enrollment state must not be set.
         */
        internal fun computeAddToCalendarVisible(
            showAddToCalendarFromDefinition: AtomicReference<Boolean?>,
            showAddToCalendarFromEnrollment: AtomicReference<Boolean?>,
            hideAddToCalendarWhenNotEnrolled: AtomicReference<Boolean?>,
            hideAddToCalendarWhenEnrolled: AtomicReference<Boolean?>,
            showAddToCalendarFromSharedCalendar: AtomicReference<Boolean?>
        ): Boolean {
            // When the definition flag is true, the hide flags are skipped. Otherwise the flag
            // matching the enrollment state decides. Example: enrolled true with
            // hideAddToCalendarWhenEnrolled true gives false even if the shared calendar is on.
            // Enrolled false with hideAddToCalendarWhenNotEnrolled false falls through.
            if (showAddToCalendarFromDefinition.get() != true) {
                val enrolled = showAddToCalendarFromEnrollment.get() == true
                if ((enrolled || hideAddToCalendarWhenNotEnrolled.get() == true) &&
                    (!enrolled || hideAddToCalendarWhenEnrolled.get() == true)
                ) {
                    return false
                }
            }
            // The shared calendar flag is required in every case, so a null or false there always
            // hides the button.
            return showAddToCalendarFromSharedCalendar.get() == true
        }

        /**
         * Returns whether both flags are set.
         */
        internal fun areBothTrue(
            showRoomInfo: AtomicReference<Boolean?>,
            hasCalendarInfo: AtomicReference<Boolean?>
        ): Boolean {
            // Null counts as false, so a flag that no source has set keeps the room hidden.
            return showRoomInfo.get() == true && hasCalendarInfo.get() == true
        }

        /**
         * Publishes the booking success actions built from both flags.
         */
        internal fun setBookingSuccessValue(
            booleanMediatorLiveData: MediatorLiveData<BookingSuccessActionState>,
            hasAddToCalendar: AtomicReference<Boolean?>,
            showAddToCalendar: AtomicReference<Boolean?>
        ) {
            // Both fields are coerced to non-null booleans: null becomes false.
            booleanMediatorLiveData.value =
                BookingSuccessActionState(hasAddToCalendar.get() == true, showAddToCalendar.get() == true)
        }

        internal fun setBookingStatusValue(
            booleanMediatorLiveData: MediatorLiveData<BookableState?>,
            bookingSuccessIntent: AtomicReference<BookableState?>
        ) {
            // Publishes the stored state unchanged, null included, which hides the chip.
            booleanMediatorLiveData.value = bookingSuccessIntent.get()
        }

        internal fun setSpotsStatus(
            liveData: MediatorLiveData<BookableState?>,
            isWaitlistAvailable: AtomicReference<Boolean?>,
            hasSpotBooked: AtomicReference<Boolean?>,
            hasShowBookingSpots: AtomicReference<Boolean?>,
            leftSpots: AtomicReference<Int?>,
            myBookedSpots: AtomicReference<Int?>
        ) {

            // The chip is hidden when a waitlist is available, when a spot is already booked, or
            // when spots are not meant to be shown. Example: false, false, true passes on to the
            // Bookable branch.
            if (isWaitlistAvailable.get() == true || hasSpotBooked.get() == true || hasShowBookingSpots.get() != true) {
                liveData.value = null
                return
            }

            // Missing counts become 0. Example: leftSpots 5 and myBookedSpots null publish
            // Bookable(5, 0).
            liveData.value = BookableState.Bookable(leftSpots.get() ?: 0, myBookedSpots.get() ?: 0)
        }
    }
}
