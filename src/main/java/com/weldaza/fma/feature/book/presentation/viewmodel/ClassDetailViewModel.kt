/*
 * Drives a class detail screen: it loads one class and the booking settings, derives what the
 * screen shows from them, and turns taps into booking, waitlist, check-in, cancellation and
 * livestream requests. classEntityLiveData, classSettingsLiveData, isEnrollmentLiveData and
 * pickASpotState are the main inputs. Each MediatorLiveData below gives its observers the mediator
 * plus AtomicReferences shared with its other observers, so the latest value from each source
 * stays visible to the rest; the companion functions compute results from references of that kind.
 * Interactors run in viewModelScope coroutines, and outcomes leave as events on
 * actionEventsSource, bookingStatusEventsSource and spotEventsSource. Pick-a-Spot choices pass
 * through reservationId and spotId: a reservation result stores them, a reload and booking follow,
 * and finishPickASpotBooking confirms and clears them.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking2.bookingActionRes
import app.booking2.cancelActionRes
import app.booking2.classActionRes
import app.booking2.resolveAction
import app.booking2.resolveLiveStreamAction
import app.booking2.toUiModel
import analytics.AnalyticsActions
import analytics.AnalyticsStatus
import analytics.analyticsOrigin
import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.BookingEvent
import app.booking.CancellationEvent
import app.booking.ClassShareView
import breadcrumb.BreadcrumbActions
import breadcrumb.BreadcrumbEvents
import breadcrumb.BreadcrumbItems
import breadcrumb.BreadcrumbOrigins
import breadcrumb.BreadcrumbScreens
import app.analytics.BreadcrumbTracker.logBreadcrumb
import params.CancelClassParam as CancelClassParams
import request.CheckInQuery as CheckInIdParams
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.core.functional.isTrue
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.AddClientToClass
import com.weldaza.fma.feature.book.domain.interactor.ClassListFetcher
import com.weldaza.fma.feature.book.domain.interactor.GetClassDetails
import com.weldaza.fma.feature.book.domain.interactor.GetClassDetailsState
import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import com.weldaza.fma.feature.book.domain.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import com.weldaza.fma.feature.empty.presentation.viewmodel.EmptyScreenViewModel
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.HasRelatedUsers
import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityStringInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.weldaza.fma.util.AnalyticsTracker
import com.weldaza.properrideshop.R
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import com.mindbodyonline.pickaspot.domain.ReservationId
import com.mindbodyonline.pickaspot.domain.SpotId
import com.mindbodyonline.pickaspot.domain.SpotReservation
import com.mindbodyonline.pickaspot.domain.VisitId
import com.mindbodyonline.pickaspot.domain.usecase.ConfirmReservation
import com.mindbodyonline.pickaspot.domain.usecase.GetPickASpotUseCase
import com.mindbodyonline.pickaspot.domain.usecase.SpotLookup
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import com.mindbodyonline.pickaspot.ui.result.ReservationResult
import com.mindbodyonline.pickaspot.domain.ClientId
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.mapper2.toClassConfiguration
import app.model2.BookingStatus
import app.model2.Livestream
import app.model2.ClassEntity
import params.AddClientRequest
import params.ClassDetailsParams
import params.ClassDetailsStateParams
import state.SubscriberClientRequiredInfoResult
import app.home.mapping.toSpotReservationState
import settings.CheckInMode
import settings.ClassBookingDetails

/**
 * Constructor parameters without val are used only while the object is built: getLocationMode and
 * getClassSettings start the two flows in init, and getUserCalendars, addClassesToCalendar,
 * hasRelatedUsers and getIdentityUserFirstName go straight to headerViewModel.
 */
class ClassDetailViewModel(
    internal val getClassDetails: GetClassDetails,
    internal val getClassDetailsState: GetClassDetailsState,
    internal val getUserLoginStatus: GetUserLoginStatus,
    private val getSubscriberClientCheckInId: GetSubscriberClientCheckInId,
    internal val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    internal val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    internal val isPickASpotClass: GetPickASpotUseCase,
    internal val getReservation: SpotLookup,
    internal val confirmReservation: ConfirmReservation,
    getLocationMode: GetLocationMode,
    getClassSettings: GetClassSettings,
    internal val signInClient: SignInClient,
    getUserCalendars: ClassListFetcher,
    addClassesToCalendar: AddClassesToCalendar,
    hasRelatedUsers: HasRelatedUsers,
    getIdentityUserFirstName: GetSelectedUserIdentityStringInteractor,
    internal val addClientToClass: AddClientToClass,
    internal val getVisitCancellationState: GetVisitCancellationState,
    private val cancelClass: CancelClass,
    internal val buildUriWithNonce: BuildUriWithNonce,
    private val getSelectedRelatedIdentityUserId: GetRelatedUserId,
    internal val getSelectedRelatedUserIdentityInfo: ObserveRelatedUserIdentityInfo
) : ViewModel() {

    /**
     * Set by handlePickASpotResult when a spot is reserved and read and cleared by
     * finishPickASpotBooking. While it is non-null, handleBookingAction skips the Pick-a-Spot
     * prompt and finishClassBooking hands the booking to finishPickASpotBooking.
     */
    internal var reservationId: ReservationId? = null
    /**
     * Holds the chosen spot next to reservationId. finishPickASpotBooking clears it and restores
     * only reservationId on failure, so a retry after an error confirms the reservation without a
     * spot.
     */
    internal var spotId: SpotId? = null
    /**
     * Refreshed from getSelectedSubscriberClientId at the start of each loadClass; canUsePickASpot
     * needs it to be non-null.
     */
    internal var clientId: SubscriberClientId? = null

    /**
     * The loaded class. Derived state and action handlers read its current value, and many actions
     * return without effect while it has no value.
     */
    internal val classEntityLiveData = MutableLiveData<ClassEntity>()
    /**
     * Starts at DEFAULT so getClassBookingDetails and the mediators have settings before the fetch
     * in init finishes; a failed fetch also posts DEFAULT.
     */
    internal val classSettingsLiveData = MutableLiveData(ClassBookingDetails.DEFAULT)
    internal val spotReservationLiveData = MutableLiveData<SpotReservation>()
    /**
     * Written synchronously by loadClass, so handlers that pass isEnrollmentLiveData.value.isTrue
     * back into loadClass keep the same enrollment mode across reloads.
     */
    internal val isEnrollmentLiveData = MutableLiveData(false)
    /**
     * Has no initial value. loadClass sets it to true through setEnrollmentFlag, and
     * calendarEnabled combines it with the settings.
     */
    private val enrollmentFlagLiveData = MutableLiveData<Boolean>()
    /**
     * Internal writers post here; the screen reads it only through the read-only actionEvents and
     * getActionEvents.
     */
    internal val actionEventsSource = SingleEventMutableLiveData<BookingEvent>()
    private val actionEvents: LiveData<BookingEvent> = actionEventsSource
    /**
     * Receives the required-info result whenever a booking attempt lacks a signed waiver, required
     * fields or a selected client, so the screen can show what is missing.
     */
    private val spotEventsSource = SingleEventMutableLiveData<SubscriberClientRequiredInfoResult>()
    private val spotEvents: LiveData<SubscriberClientRequiredInfoResult> = spotEventsSource
    /**
     * Passed to analyticsOrigin for the booking, cancel and screen-view breadcrumbs; check-in
     * breadcrumbs use a fixed origin instead.
     */
    var region = ""
    /**
     * Cleared after the first screenView call, so this view model logs one screen view until a
     * caller sets it back to true.
     */
    var shouldTrackScreenView = true

    /**
     * Both references start at false, so the calendar stays off until both the settings and the
     * enrollment flag sources have reported; the value is read by postClassBooked and shared with
     * headerViewModel.
     */
    private val calendarEnabled = MediatorLiveData<Boolean>().apply {
        val settingsCalendarEnabled = AtomicReference<Boolean?>(false)
        val enrollmentFlag = AtomicReference<Boolean?>(false)
        addSource(
            classSettingsLiveData,
            FunctionObserver(ClassDetailViewModelCalendarEnabledClosure1x1(settingsCalendarEnabled, this, enrollmentFlag))
        )
        addSource(
            enrollmentFlagLiveData,
            FunctionObserver(ClassDetailViewModelCalendarEnabledClosure1x2(enrollmentFlag, this, settingsCalendarEnabled))
        )
    }

    /**
     * Each class emission converts the entity to a ClassConfiguration and launches a new coroutine
     * with the mediator, this view model, the configuration and the entity; earlier launches are
     * not cancelled here.
     */
    private val pickASpotState = MediatorLiveData<PickASpotResult>().apply {
        addSource(classEntityLiveData, FunctionObserver { classEntity: ClassEntity ->
            val configuration = classEntity.toClassConfiguration(false, false)
            viewModelScope.launch(
                block = ClassDetailViewModelIsPickASpotClosure1x1x1(
                    this, this@ClassDetailViewModel, configuration, classEntity
                )
            )
        })
    }

    /**
     * Starting values keep check-in off until real data arrives: minutesUntilStart of -1 fails the
     * minutes >= 0 test in computeCanCheckIn, and hasStarted and isBooked start at false.
     */
    private val canCheckIn = MediatorLiveData<Boolean>().apply {
        val isCheckedIn = AtomicReference<Boolean?>(false)
        val isBooked = AtomicReference<Boolean?>(false)
        val checkInWindow = AtomicReference<Int?>(0)
        val minutesUntilStart = AtomicReference<Int?>(-1)
        val hasStarted = AtomicReference<Boolean?>(false)
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelCanCheckInClosure1x1(
                    checkInWindow, this, isBooked, isCheckedIn, minutesUntilStart, hasStarted
                )
            )
        )
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelCanCheckInClosure1x2(
                    isCheckedIn, isBooked, minutesUntilStart, hasStarted, this, checkInWindow
                )
            )
        )
    }

    /**
     * Gets the calendarEnabled mediator and the calendar and identity interactors; init feeds it
     * the class settings and loadClass feeds it the enrollment mode.
     */
    val headerViewModel = ClassHeaderViewModel(
        calendarEnabled, getUserCalendars, addClassesToCalendar,
        hasRelatedUsers, getIdentityUserFirstName
    )
    val userViewModel = ClassUserViewModel()
    val staffViewModel = ClassStaffViewModel()
    val locationViewModel = ClassLocationViewModel()
    val spotReservationViewModel = SpotReservationViewModel()
    val descriptionViewModel = ClassDescriptionViewModel()
    val emptyScreenViewModel = EmptyScreenViewModel()
    /**
     * calendarState and bookingState return the same instances as headerViewModel and
     * staffViewModel.
     */
    val calendarState: ClassHeaderViewModel get() = headerViewModel
    val bookingState: ClassStaffViewModel get() = staffViewModel

    /**
     * Carries failures and cancellation outcomes such as retry prompts, failed add or cancel,
     * check-in errors and the cannot-cancel phone prompt; its getter returns it as
     * MutableLiveData.
     */
    private val bookingStatusEventsSource = MutableLiveData<CancellationEvent>()

    /**
     * Combines enrollment mode, settings and the class into an optional string resource; the
     * classEntity reference starts empty while the boolean references start false.
     */
    private val messageLiveData = MediatorLiveData<Int?>().apply {
        val isEnrollment = AtomicReference<Boolean?>(false)
        val onlineBookingEnabled = AtomicReference<Boolean?>(false)
        val classEntity = AtomicReference<ClassEntity?>()
        val lateCancellationEnabled = AtomicReference<Boolean?>(false)
        addSource(
            isEnrollmentLiveData,
            FunctionObserver(
                ClassDetailViewModelMessageClosure1x1(
                    isEnrollment, this, onlineBookingEnabled, classEntity, this@ClassDetailViewModel,
                    lateCancellationEnabled
                )
            )
        )
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelMessageClosure1x2(
                    onlineBookingEnabled, isEnrollment, lateCancellationEnabled, this, classEntity,
                    this@ClassDetailViewModel
                )
            )
        )
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelMessageClosure1x3(
                    classEntity, this, onlineBookingEnabled, this@ClassDetailViewModel, lateCancellationEnabled
                )
            )
        )
    }

    /**
     * Starts at empty_message. Its value is also the switch for primaryAction, which only acts on
     * the book, waitlist, book-your-spot, livestream and check-in resources.
     */
    private val primaryActionTextLiveData = MediatorLiveData<Int?>().apply {
        val classEntity = AtomicReference<ClassEntity?>()
        val spotsAvailable = AtomicReference<Boolean?>(false)
        val checkInAvailable = AtomicReference<Boolean?>(false)
        val onlineBookingEnabled = AtomicReference<Boolean?>(false)
        value = R.string.empty_message
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelPrimaryActionTextClosure1x1(
                    classEntity, this, this@ClassDetailViewModel, spotsAvailable, checkInAvailable,
                    onlineBookingEnabled
                )
            )
        )
        addSource(
            pickASpotState,
            FunctionObserver(
                ClassDetailViewModelPrimaryActionTextClosure1x2(
                    spotsAvailable, this@ClassDetailViewModel, this, classEntity, checkInAvailable,
                    onlineBookingEnabled
                )
            )
        )
        addSource(
            canCheckIn,
            FunctionObserver(
                ClassDetailViewModelPrimaryActionTextClosure1x3(
                    checkInAvailable, this, classEntity, this@ClassDetailViewModel, spotsAvailable,
                    onlineBookingEnabled
                )
            )
        )
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelPrimaryActionTextClosure1x4(
                    onlineBookingEnabled, this, classEntity, this@ClassDetailViewModel, spotsAvailable,
                    checkInAvailable
                )
            )
        )
    }

    /**
     * Starts null, meaning no icon, and is recomputed whenever the primary action text changes.
     */
    @SuppressLint("NullSafeMutableLiveData")
    private val primaryActionIconLiveData = MediatorLiveData<Int?>().apply {
        value = null
        addSource(
            primaryActionTextLiveData,
            FunctionObserver(ClassDetailViewModelPrimaryActionIconClosure1x1(this))
        )
    }

    /**
     * Like the primary text it starts at empty_message, and it depends only on the class and the
     * Pick-a-Spot state.
     */
    private val secondaryActionTextLiveData = MediatorLiveData<Int?>().apply {
        val classEntity = AtomicReference<ClassEntity?>()
        val spotsAvailable = AtomicReference<Boolean?>(false)
        value = R.string.empty_message
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelSecondaryActionTextClosure1x1(
                    classEntity, this, this@ClassDetailViewModel, spotsAvailable
                )
            )
        )
        addSource(
            pickASpotState,
            FunctionObserver(
                ClassDetailViewModelSecondaryActionTextClosure1x2(
                    spotsAvailable, this@ClassDetailViewModel, this, classEntity
                )
            )
        )
    }

    /**
     * Reset to false at the start of every loadClass.
     */
    private val shouldShowEmptyScreenLiveData = MutableLiveData(false)

    /**
     * Staff is shown from the class and the settings; both references start false, so staff stays
     * hidden until the settings report.
     */
    private val shouldShowStaffLiveData = MediatorLiveData<Boolean>().apply {
        val hasStaff = AtomicReference<Boolean?>(false)
        val hideStaff = AtomicReference<Boolean?>(false)
        addSource(
            classEntityLiveData,
            FunctionObserver(ClassDetailViewModelShouldShowStaffClosure1x1(hasStaff, this, hideStaff))
        )
        addSource(
            classSettingsLiveData,
            FunctionObserver(ClassDetailViewModelShouldShowStaffClosure1x2(hideStaff, this, hasStaff))
        )
    }

    /**
     * Set only by the location-mode flow in init.
     */
    private val shouldShowLocationLiveData = MutableLiveData(false)

    /**
     * The reservation reference starts null rather than false, so nothing is known about a
     * reservation until spotReservationLiveData emits.
     */
    private val shouldShowSpotReservationLiveData = MediatorLiveData<Boolean>().apply {
        val classSupportsSpots = AtomicReference<Boolean?>(false)
        val spotsEnabled = AtomicReference<Boolean?>(false)
        val reservationState = AtomicReference<Boolean?>()
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowSpotReservationClosure1x1(
                    classSupportsSpots, this, spotsEnabled, reservationState
                )
            )
        )
        addSource(
            pickASpotState,
            FunctionObserver(
                ClassDetailViewModelShouldShowSpotReservationClosure1x2(
                    spotsEnabled, this, classSupportsSpots, reservationState
                )
            )
        )
        addSource(
            spotReservationLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowSpotReservationClosure1x3(
                    reservationState, this, classSupportsSpots, spotsEnabled
                )
            )
        )
    }

    /**
     * Emits only after a class arrives; a description made only of whitespace hides the section.
     */
    private val shouldShowDescriptionLiveData: LiveData<Boolean> =
        classEntityLiveData.map { it.description.isNotBlank() }

    /**
     * Six shared references across four sources; classLocked is tracked from both the class and
     * the settings observers.
     */
    private val shouldShowActionsLiveData = MediatorLiveData<Boolean>().apply {
        val bookingEnabled = AtomicReference<Boolean?>(false)
        val waitlistEnabled = AtomicReference<Boolean?>(false)
        val classLoaded = AtomicReference<Boolean?>(false)
        val isEnrollment = AtomicReference<Boolean?>(false)
        val spotsAvailable = AtomicReference<Boolean?>(false)
        val classLocked = AtomicReference<Boolean?>(false)
        addSource(
            isEnrollmentLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowActionsClosure1x1(
                    isEnrollment, this, spotsAvailable, waitlistEnabled, bookingEnabled, classLoaded
                )
            )
        )
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowActionsClosure1x2(
                    classLoaded, this@ClassDetailViewModel, classLocked, this, spotsAvailable, isEnrollment,
                    waitlistEnabled, bookingEnabled
                )
            )
        )
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowActionsClosure1x3(
                    bookingEnabled, waitlistEnabled, classLocked, this, spotsAvailable, isEnrollment, classLoaded
                )
            )
        )
        addSource(
            pickASpotState,
            FunctionObserver(
                ClassDetailViewModelShouldShowActionsClosure1x4(
                    spotsAvailable, this, isEnrollment, waitlistEnabled, bookingEnabled, classLoaded
                )
            )
        )
    }

    /**
     * Visibility follows the primary action text alone.
     */
    private val shouldShowPrimaryActionLiveData = MediatorLiveData<Boolean>().apply {
        addSource(
            primaryActionTextLiveData,
            FunctionObserver(ClassDetailViewModelShouldShowPrimaryActionClosure1x1(this))
        )
    }

    /**
     * Four sources feed six references; several observers also receive this view model, so the
     * result can depend on its current state.
     */
    private val shouldShowSecondaryActionLiveData = MediatorLiveData<Boolean>().apply {
        val cancellationEnabled = AtomicReference<Boolean?>(false)
        val waitlistEnabled = AtomicReference<Boolean?>(false)
        val isBooked = AtomicReference<Boolean?>(false)
        val isCheckedIn = AtomicReference<Boolean?>(false)
        val isEnrollment = AtomicReference<Boolean?>(false)
        val spotsAvailable = AtomicReference<Boolean?>(false)
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowSecondaryActionClosure1x1(
                    cancellationEnabled, waitlistEnabled, isEnrollment, this, isBooked, spotsAvailable,
                    this@ClassDetailViewModel, isCheckedIn
                )
            )
        )
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowSecondaryActionClosure1x2(
                    isBooked, isCheckedIn, this, waitlistEnabled, cancellationEnabled, spotsAvailable,
                    this@ClassDetailViewModel
                )
            )
        )
        addSource(
            isEnrollmentLiveData,
            FunctionObserver(
                ClassDetailViewModelShouldShowSecondaryActionClosure1x3(
                    isEnrollment, this, waitlistEnabled, isBooked, cancellationEnabled, spotsAvailable,
                    this@ClassDetailViewModel, isCheckedIn
                )
            )
        )
        addSource(
            pickASpotState,
            FunctionObserver(
                ClassDetailViewModelShouldShowSecondaryActionClosure1x4(
                    spotsAvailable, this, waitlistEnabled, isBooked, cancellationEnabled,
                    this@ClassDetailViewModel, isCheckedIn
                )
            )
        )
    }

    /**
     * Starts false and is driven only by class emissions.
     */
    private val isInitializedLiveData = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(
            classEntityLiveData,
            FunctionObserver(ClassDetailViewModelIsInitializedClosure1x1(this, this@ClassDetailViewModel))
        )
    }

    private val loadingLiveData = MutableLiveData(false)
    private val loadingLiveDataReadOnly: LiveData<Boolean> = loadingLiveData

    // Number of running operations; loading is shown while it is above zero
    private val pendingOperations = AtomicInteger(0)

    /**
     * Enabled only when both the setting and the class report support; both start false.
     */
    private val fitmetrixEnabledLiveData = MediatorLiveData<Boolean>().apply {
        val fitmetrixSettingEnabled = AtomicReference<Boolean?>(false)
        val classSupportsFitmetrix = AtomicReference<Boolean?>(false)
        addSource(
            classSettingsLiveData,
            FunctionObserver(
                ClassDetailViewModelFitmetrixEnabledClosure1x1(fitmetrixSettingEnabled, this, classSupportsFitmetrix)
            )
        )
        addSource(
            classEntityLiveData,
            FunctionObserver(
                ClassDetailViewModelFitmetrixEnabledClosure1x2(classSupportsFitmetrix, this, fitmetrixSettingEnabled)
            )
        )
    }

    /**
     * Reads fitmetrixButtonLabel straight from the settings, so before the fetch it shows
     * DEFAULT's label.
     */
    private val fitmetrixButtonLabelLiveData: LiveData<String?> =
        classSettingsLiveData.map { it.fitmetrixButtonLabel }

    /**
     * Starts two flows that live as long as viewModelScope; they run independently, so location
     * visibility and settings can arrive in either order.
     */
    init {
        getLocationMode().composeWithResult()
            .onEach { result ->
                val isSingleLocation = when (result) {
                    is Result.Success -> result.value.isSingleLocation()
                    is Result.Error -> {
                        // A failed location-mode lookup counts as multi-location, so the location
                        // section is shown.
                        Logger.e(result.error, "Error fetching location mode.")
                        false
                    }
                }
                // Inverted: single-location hides the section. For example, Success(single) posts
                // false, while Error posts true.
                getShouldShowLocation().postValue(!isSingleLocation)
            }
            .launchIn(viewModelScope)

        getClassSettings().composeWithResult()
            .onEach { response ->
                val classSettings = when (response) {
                    is Result.Success -> response.value
                    is Result.Error -> {
                        // Settings errors still emit DEFAULT so every mediator fed by
                        // classSettingsLiveData gets a value.
                        Logger.e(response.error, "Error fetching class settings. Emitting default values ")
                        ClassBookingDetails.DEFAULT
                    }
                }
                // Header and staff view models receive the settings before the LiveData post
                // reaches observers.
                headerViewModel.setDurationEntity(classSettings)
                staffViewModel.setSubstituteEntity(classSettings)
                classSettingsLiveData.postValue(classSettings)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Several getters return the mediators themselves typed as MediatorLiveData or
     * MutableLiveData, so callers can also write them; getLoading, getActionEvents and
     * getSpotEvents return read-only LiveData.
     */
    fun getPrimaryActionIcon(): MediatorLiveData<Int?> = primaryActionIconLiveData

    fun getPrimaryActionText(): MediatorLiveData<Int?> = primaryActionTextLiveData

    fun getSecondaryActionText(): MediatorLiveData<Int?> = secondaryActionTextLiveData

    fun getShouldShowActions(): MediatorLiveData<Boolean> = shouldShowActionsLiveData

    fun getShouldShowDescription(): LiveData<Boolean> = shouldShowDescriptionLiveData

    fun getShouldShowLocation(): MutableLiveData<Boolean> = shouldShowLocationLiveData

    fun getShouldShowPrimaryAction(): MediatorLiveData<Boolean> = shouldShowPrimaryActionLiveData

    fun getShouldShowSecondaryAction(): MediatorLiveData<Boolean> = shouldShowSecondaryActionLiveData

    fun getShouldShowSpotReservation(): MediatorLiveData<Boolean> = shouldShowSpotReservationLiveData

    fun getShouldShowStaff(): MediatorLiveData<Boolean> = shouldShowStaffLiveData

    fun getShouldShowEmptyScreen(): MutableLiveData<Boolean> = shouldShowEmptyScreenLiveData

    fun getIsInitialized(): MediatorLiveData<Boolean> = isInitializedLiveData

    fun getLoading(): LiveData<Boolean> = loadingLiveDataReadOnly

    fun getActionEvents(): LiveData<BookingEvent> = actionEvents

    fun getBookingStatusEvents(): MutableLiveData<CancellationEvent> = bookingStatusEventsSource

    fun getFitmetrixButtonLabel(): LiveData<String?> = fitmetrixButtonLabelLiveData

    fun getFitmetrixEnabled(): MediatorLiveData<Boolean> = fitmetrixEnabledLiveData

    fun getMessage(): MediatorLiveData<Int?> = messageLiveData

    fun getSpotEvents(): LiveData<SubscriberClientRequiredInfoResult> = spotEvents

    /**
     * Uses postValue, so the new flag reaches calendarEnabled on a later main-thread pass rather
     * than at once.
     */
    fun setEnrollmentFlag(value: Boolean) {
        enrollmentFlagLiveData.postValue(value)
    }

    /**
     * Returns null until a class has been loaded.
     */
    fun getClassSummary(): ClassShareView? {
        val value = classEntityLiveData.value
        return value?.toUiModel()
    }

    /**
     * True only for an Enabled result with at least one free spot; null, any other result or
     * availableSpots of 0 gives false.
     */
    internal fun PickASpotResult?.areSpotsAvailable(): Boolean =
        this != null && this is PickASpotResult.Enabled && this.availableSpots > 0

    internal fun isClientSelected(): Boolean = clientId != null

    /**
     * Same test as areSpotsAvailable.
     */
    internal fun isPickASpotConfirmed(result: PickASpotResult?): Boolean = result.areSpotsAvailable()

    /**
     * Needs a selected client and no selected related identity user.
     */
    internal fun canUsePickASpot(): Boolean = isClientSelected() && getSelectedRelatedIdentityUserId() == null

    /**
     * Falls back to DEFAULT if the settings LiveData holds null.
     */
    internal fun getClassBookingDetails(): ClassBookingDetails = classSettingsLiveData.value ?: ClassBookingDetails.DEFAULT

    /**
     * Every call must be paired with a hideLoading call, or the counter stays above zero and
     * loading never clears.
     */
    internal fun showLoading() {
        pendingOperations.incrementAndGet()
        loadingLiveData.postValue(true)
    }

    /**
     * Example: two operations start, so the count is 2; the first ends at 1 and loading stays on;
     * the second ends at 0 and false is posted.
     */
    internal fun hideLoading() {
        if (pendingOperations.decrementAndGet() < 1) {
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Reserved stores the reservation and spot; Full clears them; both then reload and book with
     * fromPickASpot set. Other results change nothing. updateAndBook returns right after starting
     * loadClass, so the loading pair here covers only that start.
     */
    fun handlePickASpotResult(result: ReservationResult) {
        viewModelScope.launch {
            showLoading()
            if (result is ReservationResult.Reserved || result is ReservationResult.Full) {
                if (result is ReservationResult.Reserved) {
                    reservationId = ReservationId(result.reservationId)
                    spotId = SpotId(result.spotId)
                } else {
                    reservationId = null
                    spotId = null
                }
                updateAndBook(true)
            }
            hideLoading()
        }
    }

    /**
     * Looks up the client's reservation for the visit and pushes it to spotReservationViewModel
     * together with a new Pick-a-Spot action.
     */
    internal fun getSpotReservation(visitId: VisitId, classConfiguration: ClassConfiguration) {
        viewModelScope.launch {
            // Any exception from the lookup is treated as having no reservation.
            val reservation = try {
                getReservation(visitId, classConfiguration.classLocation)
            } catch (e: Exception) {
                null
            }
            val newSpotId = reservation?.spotId
            val currentSpotId = spotReservationLiveData.value?.spotId
            // Fires only when both the previous and the new spot are known and differ; a first
            // reservation or a removed one posts no change event.
            if (newSpotId != null && currentSpotId != null && currentSpotId != newSpotId) {
                actionEventsSource.postValue(BookingEvent.SpotEvent.SpotChangedEvent(newSpotId.value))
            }
            spotReservationLiveData.postValue(reservation)
            val reservationViewModel = spotReservationViewModel
            // Computed from the lookup result, including null, not from the posted LiveData, whose
            // value may not have updated yet.
            val state = reservation.toSpotReservationState()
            val classEntity = classEntityLiveData.value
            // With no class loaded the reservation view gets no Pick-a-Spot action.
            val pickASpotAction = if (classEntity != null) {
                getPickASpotAction(classEntity.name, classConfiguration)
            } else {
                null
            }
            reservationViewModel.updateReservation(state, pickASpotAction)
        }
    }

    /**
     * Fire-and-forget wrapper that runs handleBookingAction under its own loading pair.
     */
    internal fun handleBooking(classEntity: ClassEntity) {
        viewModelScope.launch {
            showLoading()
            handleBookingAction(classEntity)
            hideLoading()
        }
    }

    /**
     * Checks the client's required info, then either opens Pick-a-Spot, reports missing
     * requirements on spotEventsSource, or resolves and runs a booking action. A failed check
     * posts AddClientFailedRetryEvent.
     */
    internal suspend fun handleBookingAction(classEntity: ClassEntity) {
        showLoading()
        val hasRequiredInfoResult = SuspendComposeResult.compose { getSubscriberClientHasRequiredInfo() }
        if (hasRequiredInfoResult is Result.Error) {
            logBookingBreadcrumb(
                AnalyticsStatus.failure,
                "Book class error - Get subscriber client has required info error"
            )
            bookingStatusEventsSource.postValue(CancellationEvent.AddClientFailedRetryEvent)
        } else if (hasRequiredInfoResult is Result.Success) {
            val requiredInfo = hasRequiredInfoResult.value
            // A null client id sends both branches to the missing-requirements path.
            val selectedClientId = getSelectedSubscriberClientId()
            // Bookable classes with free spots go through Pick-a-Spot first
            if (reservationId == null && pickASpotState.value.areSpotsAvailable() &&
                classEntity.bookabilityState is BookingStatus.Bookable
            ) {
                // The Pick-a-Spot path checks only the waiver and client; required fields are not
                // checked here.
                if (requiredInfo.hasSignedWaiver && selectedClientId != null) {
                    actionEventsSource.postValue(
                        getPickASpotAction(classEntity.name, classEntity.toClassConfiguration(false, false))
                    )
                } else {
                    logBookingBreadcrumb(AnalyticsStatus.failure, "Book class error - Missing requirements")
                    spotEventsSource.postValue(requiredInfo)
                }
            } else if (requiredInfo.hasRequiredFields && requiredInfo.hasSignedWaiver && selectedClientId != null) {
                // A null action, for example a self check-in setup with no check-in id, ends the
                // attempt without any event.
                val action = getBookingAction(selectedClientId, classEntity)
                if (action != null) {
                    // The site id is converted to Long here because bookClass and requestWaitList
                    // pass it back into loadClass on failure.
                    val siteId = classEntity.location.siteId.toLong()
                    if (action is BookingEvent.ClassBookingAction.BookClassAction) {
                        bookClass(classEntity, siteId)
                    } else if (action is BookingEvent.ClassBookingAction.RequestWaitlistAction) {
                        requestWaitList(classEntity, siteId)
                    } else if (action is BookingEvent.ClassBookingAction.BuyPassAction ||
                        action is BookingEvent.ClassBookingAction.OpenFitmetrixAction
                    ) {
                        // Buying a pass and opening the fitmetrix flow happen on the screen, so
                        // these actions are only forwarded.
                        actionEventsSource.postValue(action)
                    } else {
                        Logger.d("Primary action triggered with nothing to do")
                    }
                }
            } else {
                // Reached when required fields, the waiver or the selected client is missing.
                logBookingBreadcrumb(AnalyticsStatus.failure, "Book class error - Missing requirements")
                spotEventsSource.postValue(requiredInfo)
            }
        }
        hideLoading()
    }

    /**
     * After a reload from a Pick-a-Spot result, a class that cannot be booked directly posts a
     * waitlist or full event carrying the current reservationId; outside Pick-a-Spot the class
     * goes straight to handleBooking.
     */
    internal fun handleLoadedClass(classEntity: ClassEntity, waitlistable: Boolean, fromPickASpot: Boolean) {
        if (fromPickASpot) {
            if (waitlistable) {
                actionEventsSource.postValue(BookingEvent.SpotEvent.ClassWaitlistEvent(reservationId))
            } else {
                actionEventsSource.postValue(BookingEvent.SpotEvent.ClassFullEvent(reservationId))
            }
        } else {
            handleBooking(classEntity)
        }
    }

    /**
     * The URI is turned into a string, passed to buildUriWithNonce and parsed again before the
     * join event is posted.
     */
    internal fun joinLivestreamClicked(livestreamUri: Uri) {
        viewModelScope.launch {
            showLoading()
            val uri = Uri.parse(buildUriWithNonce(livestreamUri.toString()))
            actionEventsSource.postValue(BookingEvent.LivestreamEvent.JoinLivestream(uri))
            hideLoading()
        }
    }

    /**
     * Adds the client to the class. Success logs, tracks and moves on to finishClassBooking;
     * failure posts AddClientFailedEvent and reloads the class so the screen shows the server's
     * current state.
     */
    internal suspend fun bookClass(data: ClassEntity, siteId: Long) {
        showLoading()
        val result = SuspendComposeResult.compose { addClientToClass(AddClientRequest(data.id)) }
        if (result is Result.Success) {
            logBookingBreadcrumb(AnalyticsStatus.success)
            AnalyticsTracker.getInstance().trackEventWithParams(
                "CrossRegionalAddClientsToClasses",
                mapOf("classID" to data.id.toString())
            )
            finishClassBooking(data)
        } else if (result is Result.Error) {
            logBookingBreadcrumb(AnalyticsStatus.failure, "Book class error - ${result.error.message}")
            AnalyticsTracker.getInstance().trackEventWithParams(
                "CrossRegionalAddClientsToClasses",
                mapOf(
                    "classID" to data.id.toString(),
                    "errorMessage" to result.error.message.toString(),
                    "isWaitList" to (data.bookabilityState is BookingStatus.Waitlistable).toString()
                )
            )
            bookingStatusEventsSource.postValue(CancellationEvent.AddClientFailedEvent)
            // Keeps the current enrollment mode for the reload.
            loadClass(data.id, siteId, isEnrollmentLiveData.value.isTrue)
        }
        hideLoading()
    }

    /**
     * Same flow as bookClass, except AddClientRequest gets true as its second argument and success
     * posts RequestWaitlistSuccessAction with the class.
     */
    internal suspend fun requestWaitList(data: ClassEntity, siteId: Long) {
        showLoading()
        val result = SuspendComposeResult.compose { addClientToClass(AddClientRequest(data.id, true)) }
        if (result is Result.Success) {
            logBookingBreadcrumb(AnalyticsStatus.success)
            AnalyticsTracker.getInstance().trackEventWithParams(
                "CrossRegionalWaitlistClientsToClasses",
                mapOf("classID" to data.id.toString())
            )
            actionEventsSource.postValue(BookingEvent.ClassBookingAction.RequestWaitlistSuccessAction(data))
        } else if (result is Result.Error) {
            logBookingBreadcrumb(AnalyticsStatus.failure, "Book waitlist error - ${result.error.message}")
            AnalyticsTracker.getInstance().trackEventWithParams(
                "CrossRegionalAddClientsToClasses",
                mapOf(
                    "classID" to data.id.toString(),
                    "errorMessage" to result.error.message.toString(),
                    "isWaitList" to (data.bookabilityState is BookingStatus.Waitlistable).toString()
                )
            )
            bookingStatusEventsSource.postValue(CancellationEvent.AddClientFailedEvent)
            loadClass(data.id, siteId, isEnrollmentLiveData.value.isTrue)
        }
        hideLoading()
    }

    /**
     * Reads calendarEnabled at posting time; spotNumber is sent only for Pick-a-Spot bookings.
     */
    private fun postClassBooked(classEntity: ClassEntity, spotNumber: SpotId? = null) {
        actionEventsSource.postValue(
            BookingEvent.ClassBookingAction.BookingSuccessAction(
                classEntity,
                calendarEnabled.value.isTrue,
                spotNumber?.value
            )
        )
    }

    /**
     * Gives the event a fresh Pick-a-Spot action so the screen can let the user choose again.
     */
    internal suspend fun postSpotNotAvailable(classEntity: ClassEntity, classConfiguration: ClassConfiguration) {
        actionEventsSource.postValue(
            BookingEvent.SpotEvent.SpotUnavailableEvent(
                getPickASpotAction(classEntity.name, classConfiguration),
                classEntity,
                calendarEnabled.value.isTrue
            )
        )
    }

    /**
     * Uses the given entity or the loaded one and does nothing when neither exists; the attempt
     * breadcrumb is logged before the coroutine starts.
     */
    private fun executeBookingAction(classEntity: ClassEntity? = null) {
        val safeClassEntity = classEntity ?: classEntityLiveData.value ?: return
        logBookingBreadcrumb(AnalyticsStatus.attempt)
        viewModelScope.launch {
            showLoading()
            handleBookingAction(safeClassEntity)
            hideLoading()
        }
    }

    /**
     * Signs the client into the loaded class. On success it reloads the class so the checked-in
     * state shows; on failure it posts SignInToClassEvent with the error.
     */
    private fun executeCheckingInAction() {
        val data = classEntityLiveData.value ?: return
        val siteId = data.location.siteId
        val bookabilityState = classEntityLiveData.value?.bookabilityState
        // A class that is not Booked sends visit id 0.
        val visitId = if (bookabilityState is BookingStatus.Booked) bookabilityState.visitId else 0L
        logCheckInBreadcrumb(AnalyticsStatus.attempt)
        viewModelScope.launch {
            showLoading()
            val result = SuspendComposeResult.compose(
                ClassDetailViewModelExecuteCheckingInActionResultClosure1x1(this@ClassDetailViewModel, siteId, visitId)
            )
            // Loading ends before the result is handled, so the reload on success shows its own
            // loading.
            hideLoading()
            if (result is Result.Success) {
                logCheckInBreadcrumb(AnalyticsStatus.success)
                loadClass(data.id, siteId.toLong(), isEnrollmentLiveData.value.isTrue)
            } else if (result is Result.Error) {
                logCheckInBreadcrumb(AnalyticsStatus.failure, "Class checkin error - ${result.error.message}")
                bookingStatusEventsSource.postValue(CancellationEvent.SignInToClassEvent(result.error))
            }
        }
    }

    /**
     * Resolves what the livestream button should do. A join goes through joinLivestreamClicked, an
     * error or closed stream is posted as it is, and any other result is ignored.
     */
    private fun executeLivestreamAction() {
        val safeClassEntity = classEntityLiveData.value ?: return
        viewModelScope.launch {
            showLoading()
            val action = safeClassEntity.resolveLiveStreamAction()
            if (action is BookingEvent.LivestreamEvent.JoinLivestream) {
                joinLivestreamClicked(action.livestreamUrl)
            } else if (action == BookingEvent.LivestreamEvent.LivestreamError ||
                action == BookingEvent.LivestreamEvent.LivestreamClosed
            ) {
                actionEventsSource.postValue(action)
            }
            hideLoading()
        }
    }

    /**
     * Refetches the class after a booking so the success event carries fresh data. When a
     * reservation is pending and the refetch succeeds, Pick-a-Spot confirmation takes over; if the
     * refetch fails, the original entity is posted as booked.
     */
    internal suspend fun finishClassBooking(classEntity: ClassEntity) {
        showLoading()
        val classResult = SuspendComposeResult.compose {
            getClassDetails(ClassDetailsParams(classEntity.id, classEntity.location.siteId.toLong()))
        }
        if (classResult is Result.Success) {
            if (reservationId != null) {
                finishPickASpotBooking(classResult.value)
            } else {
                postClassBooked(classResult.value)
            }
        } else if (classResult is Result.Error) {
            if (reservationId != null) {
                postClassBooked(classEntity)
            } else {
                postClassBooked(classEntity)
            }
        }
        hideLoading()
    }

    /**
     * Confirms a pending spot reservation for a class that is now Booked. It returns early if the
     * class is not Booked or no reservation is pending.
     */
    internal suspend fun finishPickASpotBooking(classEntity: ClassEntity) {
        showLoading()
        val bookabilityState = classEntity.bookabilityState
        if (bookabilityState !is BookingStatus.Booked) {
            hideLoading()
            return
        }
        val classConfiguration = classEntity.toClassConfiguration(false, false)
        // Captured before confirmation: if the spot reservation section was already shown, no
        // second booking-success event is posted.
        val shouldPostBooked = !shouldShowSpotReservationLiveData.value.isTrue
        val id = reservationId
        val currentSpotId = spotId
        // Cleared before the suspend call so a second run cannot confirm the same reservation
        // twice; on error only reservationId is restored.
        reservationId = null
        spotId = null
        if (id == null) {
            hideLoading()
            return
        }
        // The visit id from the Booked state is sent as a string to the confirmation calls and the
        // later lookup.
        val visitId = VisitId(bookabilityState.visitId.toString())
        val confirmResult = SuspendComposeResult.compose {
            val pickASpotClientId = ClientId(SubscriberClientId.asString(getSelectedSubscriberClientId()))
            // Confirm the chosen spot; without a spot or on failure confirm the reservation alone
            val reserved = if (currentSpotId != null) {
                confirmReservation.reserveSpot(
                    id,
                    currentSpotId,
                    classConfiguration.classInstanceId,
                    classConfiguration.classLocation,
                    pickASpotClientId,
                    visitId
                )
            } else {
                null
            }
            reserved ?: confirmReservation.confirm(id, classConfiguration.classLocation, visitId)
        }
        if (confirmResult is Result.Success) {
            // Starts a separate coroutine that refreshes the reservation panel; it does not wait
            // for the lookup.
            getSpotReservation(visitId, classConfiguration)
            if (shouldPostBooked) {
                postClassBooked(classEntity, currentSpotId)
            }
        } else if (confirmResult is Result.Error) {
            // Restores the reservation so the user can pick another spot.
            reservationId = id
            postSpotNotAvailable(classEntity, classConfiguration)
        }
        hideLoading()
    }

    /**
     * Returns null without settings. Outside self check-in, the action depends only on the class
     * and its fitmetrix settings. In self check-in mode the client's check-in id is also needed,
     * and a missing id gives null.
     */
    internal suspend fun getBookingAction(clientId: SubscriberClientId, classEntity: ClassEntity): BookingEvent? {
        val settings = classSettingsLiveData.value ?: return null
        if (settings.checkInMode !is CheckInMode.SelfCheckIn) {
            return classEntity.resolveAction(settings.fitmetrixSettings)
        }
        val checkInId = getSubscriberClientCheckInId(CheckInIdParams(clientId))
        return if (checkInId != null) classEntity.resolveAction(settings.fitmetrixSettings, checkInId) else null
    }

    /**
     * A null selected client id gives an empty client id string in the event.
     */
    internal suspend fun getPickASpotAction(
        className: String,
        classConfiguration: ClassConfiguration
    ): BookingEvent.SpotEvent.PickASpotEvent {
        val selectedClientId = getSelectedSubscriberClientId()
        return BookingEvent.SpotEvent.PickASpotEvent(
            classConfiguration,
            (selectedClientId ?: "").toString(),
            className
        )
    }

    /**
     * The item is waitlist only when the loaded class is Waitlistable; the breadcrumb reads the
     * loaded class, not any entity passed to the caller.
     */
    private fun logBookingBreadcrumb(status: String, errorMessage: String? = null) {
        logBreadcrumb(
            BreadcrumbEvents.bookClass,
            NewRelicLog.BreadcrumbType.FEATURE,
            if (classEntityLiveData.value?.bookabilityState == BookingStatus.Waitlistable) {
                BreadcrumbItems.waitlist
            } else {
                BreadcrumbItems.classItem
            },
            analyticsOrigin(region),
            BreadcrumbScreens.classDetails,
            BreadcrumbActions.book,
            status,
            classEntityLiveData.value?.programId,
            classEntityLiveData.value?.contentFormat is Livestream.Online,
            pickASpotState.value is PickASpotResult.Enabled,
            isEnrollmentLiveData.value.isTrue,
            classEntityLiveData.value?.capacity,
            errorMessage,
            getSelectedRelatedUserIdentityInfo() != null
        )
    }

    /**
     * isLate picks the late-cancel action and isWaitlist picks the waitlist item.
     */
    private fun logCancelBreadcrumb(
        status: String,
        isLate: Boolean = false,
        isWaitlist: Boolean = false,
        errorMessage: String? = null
    ) {
        logBreadcrumb(
            BreadcrumbEvents.cancelClass,
            NewRelicLog.BreadcrumbType.FEATURE,
            if (isWaitlist) BreadcrumbItems.waitlist else BreadcrumbItems.classItem,
            analyticsOrigin(region),
            BreadcrumbScreens.classDetails,
            if (isLate) BreadcrumbActions.lateCancel else BreadcrumbActions.cancel,
            status,
            classEntityLiveData.value?.programId,
            classEntityLiveData.value?.contentFormat is Livestream.Online,
            pickASpotState.value is PickASpotResult.Enabled,
            isEnrollmentLiveData.value.isTrue,
            classEntityLiveData.value?.capacity,
            errorMessage,
            getSelectedRelatedUserIdentityInfo() != null
        )
    }

    /**
     * Uses named arguments and a fixed classDetails origin instead of the region-based origin,
     * with no program id or related-identity flag.
     */
    internal fun logCheckInBreadcrumb(status: String, errorMessage: String? = null) {
        logBreadcrumb(
            BreadcrumbEvents.checkIn,
            NewRelicLog.BreadcrumbType.FEATURE,
            BreadcrumbItems.classItem,
            BreadcrumbOrigins.classDetails,
            BreadcrumbScreens.classDetails,
            AnalyticsActions.checkIn,
            status,
            isLivestream = classEntityLiveData.value?.contentFormat is Livestream.Online,
            isPickASpot = pickASpotState.value is PickASpotResult.Enabled,
            isEnrollment = isEnrollmentLiveData.value.isTrue,
            capacity = classEntityLiveData.value?.capacity,
            errorMessage = errorMessage
        )
    }

    /**
     * Reloads the class and decides what to do once fresh data arrives. Waitlistable and
     * WaitlistPurchaseRequired go to handleLoadedClass with true, PurchaseRequired goes with
     * false, Booked or Waitlisted does nothing, and anything else books.
     */
    internal fun updateAndBook(fromPickASpot: Boolean = false) {
        val value = classEntityLiveData.value ?: return
        val siteId = value.location.siteId.toLong()
        loadClass(value.id, siteId, isEnrollmentLiveData.value.isTrue) {
            val bookabilityState = it.bookabilityState
            if (bookabilityState is BookingStatus.Waitlistable ||
                bookabilityState is BookingStatus.WaitlistPurchaseRequired
            ) {
                handleLoadedClass(it, true, fromPickASpot)
            } else if (bookabilityState is BookingStatus.PurchaseRequired) {
                handleLoadedClass(it, false, fromPickASpot)
            } else if (bookabilityState !is BookingStatus.Booked && bookabilityState !is BookingStatus.Waitlisted) {
                // For example, a class that became Bookable during the reload is booked directly
                // even when fromPickASpot is true.
                handleBooking(it)
            }
        }
    }

    /**
     * Acts only when the loaded class is Waitlisted; success posts CancelAction and failure posts
     * CancelFailedEvent.
     */
    fun leaveWaitlist() {
        val data = classEntityLiveData.value ?: return
        val siteId = data.location.siteId.toLong()
        val waitlisted = data.bookabilityState as? BookingStatus.Waitlisted
        if (waitlisted != null) {
            logCancelBreadcrumb(AnalyticsStatus.attempt, isWaitlist = true)
            showLoading()
            // Sends the site id as a string, the waitlist entry id and true as the third argument,
            // unlike cancelClass, which passes the visit id and no third argument.
            cancelClass.invoke(CancelClassParams(siteId.toString(), waitlisted.waitlistId, true))
                .composeWithResult()
                .onEach { result ->
                    if (result is Result.Success) {
                        logCancelBreadcrumb(AnalyticsStatus.success, isWaitlist = true)
                        AnalyticsTracker.getInstance().trackEventWithParams(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to data.id.toString(),
                                "waitlistEntryID" to waitlisted.waitlistId.toString()
                            )
                        )
                        actionEventsSource.postValue(BookingEvent.ClassBookingAction.CancelAction)
                    } else if (result is Result.Error) {
                        logCancelBreadcrumb(
                            AnalyticsStatus.failure,
                            isWaitlist = true,
                            errorMessage = "Cancel waitlist error - ${result.error.message}"
                        )
                        AnalyticsTracker.getInstance().trackEventWithParams(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to data.id.toString(),
                                "waitlistEntryID" to waitlisted.waitlistId.toString(),
                                "errorMessage" to result.error.message.toString()
                            )
                        )
                        bookingStatusEventsSource.postValue(CancellationEvent.CancelFailedEvent)
                    }
                    // Runs for both outcomes, matching the showLoading before the request.
                    hideLoading()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Starts loading one class: it records the enrollment mode, clears the empty screen, caches
     * the selected client and collects the details-state flow. onLoaded is handed to the flow's
     * handler with this view model.
     */
    fun loadClass(
        id: Long,
        siteId: Long,
        isEnrollment: Boolean,
        onLoaded: ((ClassEntity) -> Unit)? = null
    ) {
        // setValue must run on the main thread, so loadClass needs to be called from it.
        isEnrollmentLiveData.value = isEnrollment
        headerViewModel.setEnrollment(isEnrollment)
        setEnrollmentFlag(true)
        viewModelScope.launch {
            showLoading()
            getShouldShowEmptyScreen().postValue(false)
            clientId = getSelectedSubscriberClientId()
            // launchIn(this) makes the collection a child of the launched coroutine, so it ends
            // with viewModelScope.
            getClassDetailsState(ClassDetailsStateParams(id, siteId)).composeWithResult()
                .onEach(ClassDetailViewModelLoadClassClosure1x1(this@ClassDetailViewModel, onLoaded))
                .launchIn(this)
        }
    }

    /**
     * After sign-in the class is reloaded, because login can change the available action, and then
     * the primary action runs.
     */
    fun postSignIn() {
        val value = classEntityLiveData.value ?: return
        val siteId = value.location.siteId.toLong()
        loadClass(value.id, siteId, isEnrollmentLiveData.value.isTrue) {
            primaryAction()
        }
    }

    /**
     * Cancels a Booked visit and reports the outcome; isLate only changes the breadcrumb and
     * analytics. Success posts ClassUnavailableAction.
     */
    fun cancelClass(isLate: Boolean) {
        val data = classEntityLiveData.value ?: return
        val siteId = data.location.siteId.toLong()
        showLoading()
        val booked = data.bookabilityState as? BookingStatus.Booked
        if (booked != null) {
            logCancelBreadcrumb(AnalyticsStatus.attempt, isLate)
            // Uses the visit id from the Booked state along with the site id as a string.
            cancelClass.invoke(CancelClassParams(siteId.toString(), booked.visitId))
                .composeWithResult()
                .onEach { result ->
                    if (result is Result.Success) {
                        logCancelBreadcrumb(AnalyticsStatus.success, isLate)
                        AnalyticsTracker.getInstance().trackEventWithParams(
                            "RemoveClientsFromClasses",
                            mapOf(
                                "classID" to data.id.toString(),
                                "isLateCancel" to isLate.toString()
                            )
                        )
                        actionEventsSource.postValue(BookingEvent.ClassBookingAction.ClassUnavailableAction)
                    } else if (result is Result.Error) {
                        logCancelBreadcrumb(
                            AnalyticsStatus.failure,
                            isLate,
                            errorMessage = "Cancel class error - ${result.error.message}"
                        )
                        AnalyticsTracker.getInstance().trackEventWithParams(
                            "RemoveClientsFromClasses",
                            mapOf(
                                "classID" to data.id.toString(),
                                "isLateCancel" to isLate.toString(),
                                "errorMessage" to result.error.message.toString()
                            )
                        )
                        bookingStatusEventsSource.postValue(CancellationEvent.CancelFailedEvent)
                    }
                    hideLoading()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * updateAndBook only starts loadClass and returns, so this loading pair closes at once;
     * loadClass and the booking shows its own loading.
     */
    fun continueBooking() {
        viewModelScope.launch {
            showLoading()
            updateAndBook()
            hideLoading()
        }
    }

    /**
     * Picks the operation from the displayed primary text resource, so it must stay in step with
     * the resources bookingActionRes and classActionRes produce; any other text does nothing.
     * Signed-out users get SignInAction.
     */
    fun primaryAction() {
        if (getUserLoginStatus.isAuthenticated()) {
            val value = primaryActionTextLiveData.value
            if (value == R.string.action_book_now ||
                value == R.string.class_waitlist_button ||
                value == R.string.action_book_your_spot
            ) {
                executeBookingAction()
            } else if (value == R.string.action_join_live_stream) {
                executeLivestreamAction()
            } else if (value == R.string.class_check_in) {
                executeCheckingInAction()
            }
        } else {
            actionEventsSource.postValue(BookingEvent.ClassBookingAction.SignInAction)
        }
    }

    /**
     * Bookable classes offer booking several classes, Booked classes ask the server how they may
     * be cancelled, and Waitlisted classes post LeaveWaitlistAction; signed-out users get
     * SignInAction.
     */
    fun secondaryAction() {
        val value = classEntityLiveData.value ?: return
        if (getUserLoginStatus.isAuthenticated()) {
            val bookabilityState = value.bookabilityState
            if (bookabilityState is BookingStatus.Bookable) {
                actionEventsSource.postValue(BookingEvent.ClassBookingAction.BookMultipleAction(value))
            } else if (bookabilityState is BookingStatus.Booked) {
                viewModelScope.launch {
                    showLoading()
                    val cancellationStateResult = SuspendComposeResult.compose(
                        ClassDetailViewModelSecondaryActionCancellationStateResultClosure1x1(
                            this@ClassDetailViewModel, value
                        )
                    )
                    if (cancellationStateResult is Result.Success) {
                        // Early and late cancellation open the matching confirmation; any other
                        // state posts CannotCancelEvent with the location's phone number.
                        when (cancellationStateResult.value) {
                            VisitCancellationState.EARLY_CANCELLABLE ->
                                actionEventsSource.postValue(BookingEvent.ClassBookingAction.CancelBookingAction)
                            VisitCancellationState.LATE_CANCELLABLE ->
                                actionEventsSource.postValue(BookingEvent.ClassBookingAction.LateCancelAction)
                            else ->
                                bookingStatusEventsSource.postValue(
                                    CancellationEvent.CannotCancelEvent(value.location.phoneNumber)
                                )
                        }
                    } else if (cancellationStateResult is Result.Error) {
                        bookingStatusEventsSource.postValue(CancellationEvent.CancelFailedEvent)
                    }
                    hideLoading()
                }
            } else if (bookabilityState is BookingStatus.Waitlisted) {
                actionEventsSource.postValue(BookingEvent.ClassBookingAction.LeaveWaitlistAction)
            } else {
                Logger.d("Secondary Action triggered with nothing to do")
            }
        } else {
            actionEventsSource.postValue(BookingEvent.ClassBookingAction.SignInAction)
        }
    }

    /**
     * Logs the class-details screen-view breadcrumb with the loaded class's details; fields are
     * null if no class has loaded yet.
     */
    fun screenView() {
        if (shouldTrackScreenView) {
            logBreadcrumb(
                BreadcrumbScreens.classDetails.name,
                NewRelicLog.BreadcrumbType.SCREEN_VIEW,
                BreadcrumbItems.classItem,
                analyticsOrigin(region),
                BreadcrumbScreens.classDetails,
                programId = classEntityLiveData.value?.programId,
                isLivestream = classEntityLiveData.value?.contentFormat is Livestream.Online,
                isPickASpot = pickASpotState.value is PickASpotResult.Enabled,
                isEnrollment = isEnrollmentLiveData.value.isTrue,
                capacity = classEntityLiveData.value?.capacity
            )
            shouldTrackScreenView = false
        }
    }

    companion object {

        /**
         * null counts as false; both references must hold true.
         */
        internal fun computeCalendarEnabled(
            settingsEnabled: AtomicReference<Boolean?>,
            enrollmentFlag: AtomicReference<Boolean?>
        ): Boolean = settingsEnabled.get() == true && enrollmentFlag.get() == true

        /**
         * Needs the client booked and not checked in, then either minutes until start within
         * 0..checkInWindow or a class that has started. Example with a window of 30: 15 minutes
         * gives true, 45 gives false, and -5 gives true only if hasStarted is true. A null minute
         * count is taken as 0.
         */
        internal fun computeCanCheckIn(
            isCheckedIn: AtomicReference<Boolean?>,
            isBooked: AtomicReference<Boolean?>,
            minutesUntilStart: AtomicReference<Int?>,
            checkInWindow: AtomicReference<Int?>,
            hasStarted: AtomicReference<Boolean?>
        ): Boolean {
            if (isCheckedIn.get() != true && isBooked.get() == true) {
                val minutes = minutesUntilStart.get() ?: 0
                if (minutes >= 0 && minutes <= (checkInWindow.get() ?: 0) || hasStarted.get() == true) {
                    return true
                }
            }
            return false
        }

        /**
         * Both the setting and the class support must be true; null counts as false.
         */
        internal fun computeFitmetrixEnabled(
            settingEnabled: AtomicReference<Boolean?>,
            classSupported: AtomicReference<Boolean?>
        ): Boolean = settingEnabled.get() == true && classSupported.get() == true

        /**
         * Shows no-online-booking when mobile booking is off; otherwise asks the class for its
         * action text, using empty_message when no class is held.
         */
        @StringRes
        internal fun resolvePrimaryActionText(
            isMobileBookingEnabled: AtomicReference<Boolean?>,
            classEntity: AtomicReference<ClassEntity?>,
            model: ClassDetailViewModel,
            isFitmetrix: AtomicReference<Boolean?>
        ): Int {
            return if (isMobileBookingEnabled.get() == true) {
                classEntity.get()?.classActionRes(
                    model.getUserLoginStatus.isAuthenticated(),
                    isFitmetrix.get() == true,
                    model.getSelectedRelatedUserIdentityInfo() != null
                ) ?: R.string.empty_message
            } else {
                R.string.class_no_booking_online
            }
        }

        /**
         * Passes login, spot availability, check-in eligibility, the fitmetrix flag and whether a
         * related identity is selected to bookingActionRes; no class gives empty_message.
         */
        internal fun updatePrimaryAction(
            target: MediatorLiveData<Int?>,
            data: AtomicReference<ClassEntity?>,
            model: ClassDetailViewModel,
            pickASpot: AtomicReference<Boolean?>,
            allowedToCheckIn: AtomicReference<Boolean?>,
            isFitmetrix: AtomicReference<Boolean?>
        ) {
            target.value = data.get()?.bookingActionRes(
                model.getUserLoginStatus.isAuthenticated(),
                pickASpot.get() == true,
                allowedToCheckIn.get() == true,
                isFitmetrix.get() == true,
                model.getSelectedRelatedUserIdentityInfo() != null
            ) ?: R.string.empty_message
        }

        /**
         * Uses getSelectedRelatedIdentityUserId rather than the identity info used by the primary
         * action; no class gives empty_message.
         */
        internal fun updateSecondaryAction(
            target: MediatorLiveData<Int?>,
            data: AtomicReference<ClassEntity?>,
            model: ClassDetailViewModel,
            pickASpot: AtomicReference<Boolean?>
        ) {
            target.value = data.get()?.cancelActionRes(
                model.getUserLoginStatus.isAuthenticated(),
                pickASpot.get() == true,
                model.getSelectedRelatedIdentityUserId() != null
            ) ?: R.string.empty_message
        }

        /**
         * Chooses the enrollment or class sign-up flag by enrollment mode, then hides actions only
         * while a message is shown without Pick-a-Spot. Example: not enrollment, class sign-up
         * true, isMessage true and pickASpotDone false gives false; pickASpotDone true gives true.
         */
        internal fun computeActionsVisible(
            pickASpotDone: AtomicReference<Boolean?>,
            isEnrollment: AtomicReference<Boolean?>,
            enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
            classMobileSignUpEnabled: AtomicReference<Boolean?>,
            isMessage: AtomicReference<Boolean?>
        ): Boolean {
            val signUpEnabled = if (isEnrollment.get() == true) {
                enrollmentMobileSignUpEnabled.get() == true
            } else {
                classMobileSignUpEnabled.get() == true
            }
            return signUpEnabled && (isMessage.get() != true || pickASpotDone.get() == true)
        }

        /**
         * Delegates unchanged to computeActionsVisible.
         */
        internal fun computeShouldShowActions(
            pickASpotDone: AtomicReference<Boolean?>,
            isEnrollment: AtomicReference<Boolean?>,
            enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
            classMobileSignUpEnabled: AtomicReference<Boolean?>,
            isMessage: AtomicReference<Boolean?>
        ): Boolean = computeActionsVisible(
            pickASpotDone, isEnrollment, enrollmentMobileSignUpEnabled, classMobileSignUpEnabled, isMessage
        )

        /**
         * Booked or waitlisted always shows the secondary action. Otherwise booking several
         * classes needs a bookable class with that option enabled, no Pick-a-Spot, no fitmetrix
         * and no selected related user.
         */
        internal fun computeSecondaryActionVisible(
            isBookMultipleEnabled: AtomicReference<Boolean?>,
            isBookable: AtomicReference<Boolean?>,
            isFitmetrix: AtomicReference<Boolean?>,
            isPickASpotEnabled: AtomicReference<Boolean?>,
            viewModel: ClassDetailViewModel,
            isBookedOrWaitlisted: AtomicReference<Boolean?>
        ): Boolean {
            if (isBookedOrWaitlisted.get() == true) return true
            return isBookable.get() == true && isBookMultipleEnabled.get() == true &&
                isPickASpotEnabled.get() != true && isFitmetrix.get() != true &&
                viewModel.getSelectedRelatedIdentityUserId() == null
        }

        /**
         * All three must be true: the class is booked, Pick-a-Spot is enabled and a reservation
         * exists.
         */
        internal fun computeSpotReservationVisible(
            isClassBooked: AtomicReference<Boolean?>,
            isPickASpotEnabled: AtomicReference<Boolean?>,
            isThereSpotReservation: AtomicReference<Boolean?>
        ): Boolean = isClassBooked.get() == true && isPickASpotEnabled.get() == true &&
            isThereSpotReservation.get() == true

        /**
         * Staff is shown only when the setting is true and the staff are not masked; a null mask
         * counts as unmasked.
         */
        internal fun computeStaffVisible(
            showStaffSetting: AtomicReference<Boolean?>,
            staffMasked: AtomicReference<Boolean?>
        ): Boolean = showStaffSetting.get() == true && staffMasked.get() != true
    }
}
