/*
 * Holds one upcoming visit (a class, enrollment or appointment) and turns it into LiveData for a
 * screen: display flags, a primary button label and icon, and one-shot events for opening details,
 * checking in, joining a livestream, cancelling and leaving a waitlist. setVisitState posts a
 * NextVisitState into visitState, and every other LiveData is mapped or mediated from it. The
 * mediators keep each source's latest value in AtomicReference cells shared by their source
 * callbacks, so the combined value can be recomputed whenever any one source fires.
 * onPrimaryButtonClick dispatches on the current button label, so the mediated label decides which
 * action a click runs. Results are reported through event LiveData and logged to breadcrumb and
 * analytics trackers.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import app.analytics.ActionName
import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import analytics.AnalyticsTrackers
import app.analytics.AttributeKey
import app.analytics.BreadcrumbTracker
import breadcrumbs.AnalyticsKey
import app.analytics.EventName
import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import breadcrumb.BreadcrumbAction
import breadcrumb.BreadcrumbStatus
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.core.functional.isTrue
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointmentFlow
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.weldaza.fma.util.AnalyticsTracker
import com.weldaza.properrideshop.R
import app.model2.Livestream
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import params.CancelAppointmentParam
import params.CancelClassParam

/**
 * getSiteSettings is only a constructor parameter, used once in init. signInClient is not
 * referenced directly here; checkIn passes the whole view model to its closure instead.
 */
class NextVisitViewModel(
    getSiteSettings: GetSiteSettings,
    internal val signInClient: SignInClient,
    private val cancelClass: CancelClass,
    private val cancelAppointment: CancelAppointmentFlow,
    internal val buildUriWithNonce: BuildUriWithNonce
) : ViewModel() {
    /**
     * The only writable visit state. It is written only by setVisitState through postValue, so a
     * read of value right after that call can still return the previous state.
     */
    private val visitState = MutableLiveData<NextVisitState>()

    val visitStateLive: LiveData<NextVisitState> = visitState
    /**
     * androidx map only evaluates its function while the result has active observers, so these
     * flags stay stale until the screen observes them.
     */
    val showStaffImage: LiveData<Boolean> = visitStateLive.map(NextVisitViewModelShowStaffImageClosure)
    val showWaitlistLabel: LiveData<Boolean> = visitStateLive.map(NextVisitViewModelShowWaitlistLabelClosure)
    val waitlistPosition: LiveData<Int?> = visitStateLive.map(NextVisitViewModelWaitlistPositionClosure)
    val isCancellable: LiveData<Boolean> = visitStateLive.map(NextVisitViewModelIsCancellableClosure)
    val startDateText: LiveData<String?> = visitStateLive.map(NextVisitViewModelStartDateTextClosure)
    val startTimeText: LiveData<String?> = visitStateLive.map(NextVisitViewModelStartTimeTextClosure)
    val spotReservation: LiveData<SpotReservationState.Reserved?> =
        visitStateLive.map(NextVisitViewModelSpotReservationClosure)

    /**
     * Chained from spotReservation rather than from the visit state, so the icon URL, icon flag
     * and label all update in one pass when a new reservation arrives.
     */
    val spotReservationIconUrl: LiveData<String?> = spotReservation.map(NextVisitViewModelSpotReservationIconUrlClosure)
    val showSpotReservationIcon: LiveData<Boolean> = spotReservationIconUrl.map(NextVisitViewModelShowSpotReservationIconClosure)
    val showSpotReservationLabel: LiveData<Boolean> = spotReservation
        .map(NextVisitViewModelShowSpotReservationLabelClosure)

    /**
     * Set to true only after a successful class check-in in checkIn. This records a check-in made
     * on this screen separately from whatever the posted visit state reports.
     */
    internal val checkedIn = MutableLiveData(false)
    /**
     * Merges the visit state with checkedIn. Both source callbacks receive the same three cells,
     * which start at false, so each callback can see the last value delivered by the other source.
     */
    val isCheckedIn: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { data ->
        val isClass = AtomicReference<Boolean?>(false)
        val isSignedIn = AtomicReference<Boolean?>(false)
        val isCheckedInLocally = AtomicReference<Boolean?>(false)
        data.addSource(
            visitStateLive,
            NextVisitViewModelIsCheckedInClosure1x1(isClass, isSignedIn, data, isCheckedInLocally)
        )
        data.addSource(
            checkedIn,
            NextVisitViewModelIsCheckedInClosure1x2(isCheckedInLocally, data, isClass, isSignedIn)
        )
    }

    /**
     * Check-in window length in minutes. It starts at 0 and is replaced in init by
     * classSignInWindowMin from site settings, or by 0 again when the settings result is not a
     * success.
     */
    internal val checkInWindowMinutes = MutableLiveData(0)
    /**
     * Private and observed only by primaryButtonTextId. It combines the window length with
     * start-time and in-progress data from the visit state.
     */
    private val isCheckInWindowActive: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { data ->
        val isClassVisit = AtomicReference<Boolean?>(false)
        val windowMinutes = AtomicReference<Int?>(0)
        // -1 means the start time is not known yet
        val minutesUntilStart = AtomicReference<Int?>(-1)
        // Lets a visit that has already started keep its window open even though its minutes until
        // start no longer pass the non-negative check in isCheckInWindowOpen.
        val isInProgress = AtomicReference<Boolean?>(false)
        data.addSource(
            checkInWindowMinutes,
            NextVisitViewModelIsCheckInWindowActiveClosure1x1(
                windowMinutes, data, isClassVisit, minutesUntilStart, isInProgress
            )
        )
        data.addSource(
            visitStateLive,
            NextVisitViewModelIsCheckInWindowActiveClosure1x2(
                isClassVisit, minutesUntilStart, isInProgress, data, windowMinutes
            )
        )
    }

    /**
     * True while a class check-in or livestream join is running. onPrimaryButtonClick ignores taps
     * while it is true, and it is one of the sources of primaryButtonTextId.
     */
    internal val checkingIn = MutableLiveData(false)
    val checkingInLive: LiveData<Boolean> = checkingIn

    /**
     * True from the start to the completion of any cancel or leave-waitlist flow. onCancelClick
     * ignores taps while it is true.
     */
    internal val cancelling = MutableLiveData(false)
    val cancellingLive: LiveData<Boolean> = cancelling

    /**
     * Starts at empty_message, so the button shows no label until a source delivers. Its four
     * sources fill five cells, the same inputs that getPrimaryButtonTextIdFor reads.
     */
    val primaryButtonTextId: MediatorLiveData<Int?> = MediatorLiveData<Int?>().also { data ->
        data.value = R.string.empty_message
        val isClass = AtomicReference<Boolean?>(false)
        val checkedInFlag = AtomicReference<Boolean?>(false)
        val isWindowActive = AtomicReference<Boolean?>(false)
        val isLoading = AtomicReference<Boolean?>(false)
        val isLivestream = AtomicReference<Boolean?>(false)
        data.addSource(
            visitStateLive,
            NextVisitViewModelPrimaryButtonTextIdClosure1x1(
                isClass, isLivestream, data, isLoading, checkedInFlag, isWindowActive
            )
        )
        data.addSource(
            isCheckedIn,
            NextVisitViewModelPrimaryButtonTextIdClosure1x2(
                checkedInFlag, data, isLoading, isClass, isLivestream, isWindowActive
            )
        )
        data.addSource(
            isCheckInWindowActive,
            NextVisitViewModelPrimaryButtonTextIdClosure1x3(
                isWindowActive, data, isLoading, isClass, isLivestream, checkedInFlag
            )
        )
        data.addSource(
            checkingInLive,
            NextVisitViewModelPrimaryButtonTextIdClosure1x4(
                isLoading, data, isClass, isLivestream, checkedInFlag, isWindowActive
            )
        )
    }

    @SuppressLint("NullSafeMutableLiveData")
    val primaryActionIcon: MediatorLiveData<Int?> = MediatorLiveData<Int?>().also { data ->
        data.value = null
        data.addSource(primaryButtonTextId, NextVisitViewModelPrimaryActionIconClosure1x1(data))
    }

    /**
     * Navigation targets produced by openVisitDetails through toVisitDetails.
     */
    private val visitDetailsEvents = SingleEventMutableLiveData<ClassAction>()
    val visitDetailsEventsLive: LiveData<ClassAction> = visitDetailsEvents

    /**
     * Check-in results: Outcome.Empty after a successful class check-in, or Outcome.Error carrying
     * the failure.
     */
    internal val signInEvents = SingleEventMutableLiveData<Outcome>()
    val signInEventsLive: LiveData<Outcome> = signInEvents

    /**
     * Livestream join results from startLivestream: Ended, Idle, or LivestreamJoin carrying the
     * parsed URI.
     */
    internal val actionEvents = SingleEventMutableLiveData<JoinState>()
    val actionEventsLive: LiveData<JoinState> = actionEvents

    /**
     * Requested(isLate) comes from onCancelClick and only carries the late flag; nothing is
     * cancelled until cancelNextVisit is called. Idle and Error report the outcome afterwards.
     */
    internal val cancelEvents = SingleEventMutableLiveData<LoadState>()
    val cancelEventsLive: LiveData<LoadState> = cancelEvents

    /**
     * Loading is posted by onCancelClick for a waitlisted class. Ready and Error are the results
     * of leaveWaitlist.
     */
    internal val waitlistEvents = SingleEventMutableLiveData<FetchStatus>()
    val waitlistEventsLive: LiveData<FetchStatus> = waitlistEvents

    init {
        // Collects site settings for the lifetime of viewModelScope, so every later emission
        // updates the window. A failed or non-success result resets the window to 0, which leaves
        // check-in open only at exactly 0 minutes before start or while the class is in progress.
        getSiteSettings()
            .composeWithResult()
            .onEach { siteSettings ->
                checkInWindowMinutes.postValue(
                    if (siteSettings is Result.Success) siteSettings.value.classSignInWindowMin else 0
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Classes and enrollments are identified by instanceId, while appointments use visitId. The
     * when must cover every VisitType, so adding a new type needs a new branch here.
     */
    private fun NextVisitState.toVisitDetails(): ClassAction = when (type) {
        VisitType.CLASS -> ClassAction.ReserveSpot(instanceId, siteId)
        VisitType.ENROLLMENT -> ClassAction.Enroll(instanceId, siteId)
        VisitType.APPOINTMENT -> ClassAction.Appointment(visitId, siteId)
    }

     /**
      * Does nothing unless the current visit uses the livestream content format. The checks run in
      * order: an empty URL means Ended, a past visit means Idle, and a closed check-in means
      * Ended. Only a visit that passes all three gets a nonce-signed URI.
      */
     private fun startLivestream() {
         viewModelScope.launch {
             // The state is read when the coroutine runs, not when the button was tapped.
             visitStateLive.value?.let { viewModel ->
                 (viewModel.contentFormat as? Livestream.MindbodyLivestream)?.let { livestream ->
                     if (livestream.livestreamUrl.isEmpty()) {
                         actionEvents.postValue(JoinState.Ended)
                         return@launch
                     }
                     if (viewModel.isPast) {
                         actionEvents.postValue(JoinState.Idle)
                         return@launch
                     }
                     if (!viewModel.isCheckInOpen) {
                         actionEvents.postValue(JoinState.Ended)
                         return@launch
                     }

                     // checkingIn brackets URI building, so further primary taps are ignored until
                     // the join event has been posted.
                     checkingIn.postValue(true)
                     buildUriWithNonce(livestream.livestreamUrl).let(Uri::parse).also {
                         actionEvents.postValue(JoinState.LivestreamJoin(it))
                     }
                     checkingIn.postValue(false)
                 }

             }
         }
     }

    /**
     * Used only for appointment cancellations. The breadcrumb action is late or early depending on
     * the flag passed by cancelNextVisit.
     */
    internal fun logCancellation(isLateCancellation: Boolean, status: String) {
        BreadcrumbTracker.logFeatureEvent(
            name = EventName.cancel(),
            region = AnalyticsScope.instance(),
            feature = AnalyticsEvents.cancelEvent(),
            screen = AnalyticsTrackers.tracker(),
            action = if (isLateCancellation) BreadcrumbAction.late() else BreadcrumbAction.early(),
            status = status
        )
    }

    /**
     * Logs class, enrollment and waitlist flows, using the waitlist feature when isWaitlist is
     * set. The attributes come from the current visit state. The three type checks yield false
     * when the state is null, so filterValues can only drop the day count and the error message.
     * For example, with no visit state only the three false flags are sent.
     */
    private fun logVisitEvent(
        status: String,
        isLateCancellation: Boolean = false,
        isWaitlist: Boolean = false,
        errorMessage: String? = null
    ) {
        BreadcrumbTracker.logFeatureEvent(
            name = EventName.visit(),
            feature = if (isWaitlist) AnalyticsEvents.waitlist() else AnalyticsEvents.visit(),
            region = AnalyticsScope.instance(),
            screen = AnalyticsTrackers.tracker(),
            action = if (isLateCancellation) ActionName.late() else ActionName.standard(),
            status = status,
            additionalAttributes = mapOf(
                AnalyticsKey.IS_LIVESTREAM to (visitStateLive.value?.contentFormat is Livestream.MindbodyLivestream),
                AnalyticsKey.IS_PICK_SPOT to (visitStateLive.value?.spotReservationState is SpotReservationState.Reserved),
                AnalyticsKey.IS_SINGLE_DAY_ENROLLMENT to (visitStateLive.value?.type == VisitType.ENROLLMENT),
                AttributeKey.NUMBER_OF_DAYS_FROM_TODAY to visitStateLive.value?.dateTime?.daysFromToday(),
                AnalyticsKey.ERROR_MESSAGE to errorMessage
            ).filterValues { it != null }
        )
    }

    /**
     * Called by checkIn for its started, success and failed statuses, always with the check-in
     * action and the error event name.
     */
    internal fun logVisitError(status: String, errorMessage: String? = null) {
        BreadcrumbTracker.logFeatureEvent(
            name = EventName.error(),
            feature = AnalyticsEvents.visit(),
            region = AnalyticsScope.instance(),
            screen = AnalyticsTrackers.tracker(),
            action = BreadcrumbAction.checkIn(),
            status = status,
            additionalAttributes = mapOf(
                AnalyticsKey.IS_LIVESTREAM to (visitStateLive.value?.contentFormat is Livestream.MindbodyLivestream),
                AnalyticsKey.IS_PICK_SPOT to (visitStateLive.value?.spotReservationState is SpotReservationState.Reserved),
                AnalyticsKey.IS_SINGLE_DAY_ENROLLMENT to (visitStateLive.value?.type == VisitType.ENROLLMENT),
                AttributeKey.NUMBER_OF_DAYS_FROM_TODAY to visitStateLive.value?.dateTime?.daysFromToday(),
                AnalyticsKey.ERROR_MESSAGE to errorMessage
            ).filterValues { it != null }
        )
    }

    /**
     * nextVisit is captured once, so results are logged and reported against the visit that was
     * cancelled even if a new state arrives mid-flow.
     */
    private fun cancelNextAppointment(isLateCancellation: Boolean) {
        val nextVisit = visitStateLive.value ?: return
        logCancellation(isLateCancellation, BreadcrumbStatus.started())

        // onStart runs before the upstream starts and onCompletion after it finishes, fails or is
        // cancelled, so cancelling is reset on every path. Results that are neither Success nor
        // Error are ignored.
        cancelAppointment(CancelAppointmentParam(nextVisit.visitId))
            .composeWithResult()
            .onEach { result ->
                if (result is Result.Success) {
                    logCancellation(isLateCancellation, BreadcrumbStatus.success())
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "AddOrUpdateAppointmentsCancel",
                        mapOf(
                            "appointmentID" to nextVisit.instanceId.toString(),
                            "isLateCancel" to isLateCancellation.toString()
                        )
                    )
                    // Idle on cancelEvents signals a completed cancellation.
                    cancelEvents.postValue(LoadState.Idle)
                } else if (result is Result.Error) {
                    logCancellation(isLateCancellation, BreadcrumbStatus.failed())
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "AddOrUpdateAppointmentsCancel",
                        mapOf(
                            "appointmentID" to nextVisit.instanceId.toString(),
                            "isLateCancel" to isLateCancellation.toString(),
                            "errorMessage" to result.error.message.toString()
                        )
                    )
                    cancelEvents.postValue(LoadState.Error(result.error))
                }
            }
            .onStart { cancelling.postValue(true) }
            .onCompletion { cancelling.postValue(false) }
            .launchIn(viewModelScope)
    }

    /**
     * Serves both CLASS and ENROLLMENT visits, cancelling by visitId. leaveWaitlist calls the same
     * use case with a waitlist id and a third argument of true.
     */
    private fun cancelNextClass(isLateCancellation: Boolean) {
        val nextVisit = visitStateLive.value ?: return
        logVisitEvent(BreadcrumbStatus.started(), isLateCancellation)

        cancelClass(CancelClassParam(nextVisit.siteId.toString(), nextVisit.visitId))
            .composeWithResult()
            .onEach { result ->
                if (result is Result.Success) {
                    logVisitEvent(BreadcrumbStatus.success(), isLateCancellation)
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "RemoveClientsFromClasses",
                        mapOf(
                            "classID" to nextVisit.instanceId.toString(),
                            "isLateCancel" to isLateCancellation.toString()
                        )
                    )
                    cancelEvents.postValue(LoadState.Idle)
                } else if (result is Result.Error) {
                    logVisitEvent(
                        BreadcrumbStatus.failed(),
                        isLateCancellation,
                        errorMessage = "Cancel class error - ${result.error.message}"
                    )
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "RemoveClientsFromClasses",
                        mapOf(
                            "classID" to nextVisit.instanceId.toString(),
                            "isLateCancel" to isLateCancellation.toString(),
                            "errorMessage" to result.error.message.toString()
                        )
                    )
                    cancelEvents.postValue(LoadState.Error(result.error))
                }
            }
            .onStart { cancelling.postValue(true) }
            .onCompletion { cancelling.postValue(false) }
            .launchIn(viewModelScope)
    }

    /**
     * Runs only for CLASS visits; for other types the call does nothing. The started breadcrumb
     * and checkingIn are set before the coroutine launches, so a second tap is blocked at once.
     */
    private fun checkIn() {
        val nextVisit = visitStateLive.value ?: return

        if (nextVisit.type == VisitType.CLASS) {
            logVisitError(BreadcrumbStatus.started())
            checkingIn.postValue(true)

            viewModelScope.launch {
                val result = SuspendComposeResult(
                    NextVisitViewModelCheckInClosure1x1x1(this@NextVisitViewModel, nextVisit)
                )

                // The closure has access to the view model and the captured visit. Any result
                // other than Success or Error posts no event but still clears checkingIn.
                if (result is Result.Success) {
                    logVisitError(BreadcrumbStatus.success())
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "SignInToClass",
                        mapOf("classID" to nextVisit.instanceId.toString())
                    )
                    // checkedIn is a source of isCheckedIn, which in turn feeds
                    // primaryButtonTextId, so the label can leave the check-in state without a new
                    // visit state.
                    checkedIn.postValue(true)
                    signInEvents.postValue(Outcome.Empty)
                } else if (result is Result.Error) {
                    logVisitError(BreadcrumbStatus.failed(), "Class checkin error - ${result.error.message}")
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "SignInToClass",
                        mapOf(
                            "classID" to nextVisit.instanceId.toString(),
                            "errorMessage" to result.error.message.toString()
                        )
                    )
                    signInEvents.postValue(Outcome.Error(result.error))
                }

                // Runs after both outcomes so the button is never left in its loading label.
                checkingIn.postValue(false)
            }
        }
    }

    /**
     * Public, and a silent no-op unless the visit is Waitlisted. It cancels the waitlist entry by
     * waitlistId rather than by the visit id.
     */
    fun leaveWaitlist() {
        val nextVisit = visitStateLive.value ?: return
        val waitlistEntryId =
            (nextVisit.enrollmentState as? EnrollmentState.Waitlisted)?.waitlistId ?: return
        logVisitEvent(BreadcrumbStatus.started(), isWaitlist = true)

        cancelClass(CancelClassParam(nextVisit.siteId.toString(), waitlistEntryId, true))
            .composeWithResult()
            .onEach { result ->
                if (result is Result.Success) {
                    logVisitEvent(BreadcrumbStatus.success(), isWaitlist = true)
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "RemoveWaitlist",
                        mapOf(
                            "classID" to nextVisit.instanceId.toString(),
                            "waitlistEntryID" to waitlistEntryId.toString()
                        )
                    )
                    // Ready on waitlistEvents signals the waitlist entry was removed.
                    waitlistEvents.postValue(FetchStatus.Ready)
                } else if (result is Result.Error) {
                    logVisitEvent(
                        BreadcrumbStatus.failed(),
                        isWaitlist = true,
                        errorMessage = "Cancel waitlist error - ${result.error.message}"
                    )
                    AnalyticsTracker.getInstance().trackEventWithParams(
                        "RemoveWaitlist",
                        mapOf(
                            "classID" to nextVisit.instanceId.toString(),
                            "waitlistEntryID" to waitlistEntryId.toString(),
                            "errorMessage" to result.error.message.toString()
                        )
                    )
                    waitlistEvents.postValue(FetchStatus.Error(result.error))
                }
            }
            .onStart { cancelling.postValue(true) }
            .onCompletion { cancelling.postValue(false) }
            .launchIn(viewModelScope)
    }

    /**
     * The label doubles as the action selector. empty_message, shown while loading, and any
     * unknown label fall to the empty branch. For example, a livestream with an open window shows
     * action_join_live_stream, so a tap runs startLivestream.
     */
    fun onPrimaryButtonClick() {
        if (checkingInLive.value.isTrue) return

        return when (primaryButtonTextId.value) {
            R.string.view_details -> openVisitDetails()
            R.string.class_check_in -> checkIn()
            R.string.action_join_live_stream -> startLivestream()
            else -> {}
        }
    }

    /**
     * Only asks for a cancellation; the caller must later call leaveWaitlist or cancelNextVisit. A
     * waitlisted class goes to waitlistEvents. Anything else posts Requested, whose flag is true
     * only when cancellationState is LATE_CANCELLABLE.
     */
    fun onCancelClick() {
        if (cancellingLive.value.isTrue) return

        val nextVisit = visitStateLive.value ?: return

        if (nextVisit.type == VisitType.CLASS &&
            nextVisit.enrollmentState is EnrollmentState.Waitlisted
        ) {
            waitlistEvents.postValue(FetchStatus.Loading)
        } else {
            cancelEvents.postValue(LoadState.Requested(nextVisit.cancellationState == VisitCancellationState.LATE_CANCELLABLE))
        }
    }

    /**
     * Safe to call from any thread because it uses postValue. If several calls happen before the
     * main thread runs, only the last state is delivered.
     */
    fun setVisitState(visitState: NextVisitState) {
        this.visitState.postValue(visitState)
    }

    /**
     * Does nothing when no visit state has been delivered yet.
     */
    fun openVisitDetails() {
        visitStateLive.value?.let { visitDetailsEvents.postValue(it.toVisitDetails()) }
    }

    /**
     * Enrollments are cancelled through the class path; only appointments use the appointment use
     * case.
     */
    fun cancelNextVisit(isLateCancellation: Boolean) {
        val nextVisit = visitStateLive.value ?: return

        when (nextVisit.type) {
            VisitType.CLASS -> cancelNextClass(isLateCancellation)
            VisitType.ENROLLMENT -> cancelNextClass(isLateCancellation)
            VisitType.APPOINTMENT -> cancelNextAppointment(isLateCancellation)
        }
    }

    /**
     * The helpers take AtomicReference cells so the mediator caches can be passed in directly. A
     * null cell is treated as false, or as the default number.
     */
    companion object {
        // True for an eligible visit that starts within the check-in window or is already in progress
        internal fun isCheckInWindowOpen(
            isBooked: AtomicReference<Boolean?>,
            remainingTimeToStartInMinutes: AtomicReference<Int?>,
            checkInWindowInMinutes: AtomicReference<Int?>,
            isClassInProgress: AtomicReference<Boolean?>
        ): Boolean {
            if (isBooked.get() == true) {
                val minutes = remainingTimeToStartInMinutes.get() ?: -1
                // && binds tighter than ||, so being in progress opens the window even when the
                // minutes are out of range, but only for a booked visit. Example: booked, 10
                // minutes to start and a 15-minute window gives true because 0 ≤ 10 ≤ 15. With 20
                // minutes it gives false unless the class is in progress, and a null start time
                // becomes -1 with the same outcome.
                if (minutes >= 0 && minutes <= (checkInWindowInMinutes.get() ?: 0) || isClassInProgress.get() == true) {
                    return true
                }
            }
            return false
        }

        /**
         * Non-class visits are never reported as checked in. For a class, either flag is enough:
         * already checked in false with checked in by action true gives true.
         */
        internal fun isCheckedInFor(
            isClass: AtomicReference<Boolean?>,
            alreadyCheckedIn: AtomicReference<Boolean?>,
            checkedInWithAction: AtomicReference<Boolean?>
        ): Boolean = isClass.get() == true && (alreadyCheckedIn.get() == true || checkedInWithAction.get() == true)

        /**
         * Priority order: loading hides the label, then an open livestream window, then an open
         * window for a class not yet checked in, and otherwise view details. Example: a checked-in
         * class with an open window is not loading or a livestream, and it fails the
         * not-checked-in test, so the result is view_details. The livestream branch does not look
         * at the class or checked-in flags.
         */
        internal fun getPrimaryButtonTextIdFor(
            isLoading: AtomicReference<Boolean?>,
            isClass: AtomicReference<Boolean?>,
            isLivestream: AtomicReference<Boolean?>,
            isCheckedIn: AtomicReference<Boolean?>,
            isWindowActive: AtomicReference<Boolean?>
        ): Int = when {
            isLoading.get() == true -> R.string.empty_message
            isLivestream.get() == true && isWindowActive.get() == true -> R.string.action_join_live_stream
            isClass.get() == true && isCheckedIn.get() != true && isWindowActive.get() == true -> R.string.class_check_in
            else -> R.string.view_details
        }
    }
}
