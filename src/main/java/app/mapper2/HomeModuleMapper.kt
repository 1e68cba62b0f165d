/*
 * Converts each HomeModuleData variant from the remote layer into the matching HomeScreenItem for
 * the home screen. toHomeItem picks the converter by type. Required fields that are missing make
 * error() throw IllegalStateException instead of producing a partial item. Optional parts get
 * defaults: empty lists, empty strings or false. Status strings are matched exactly against fixed
 * lists.
 */
package app.mapper2

import app.model2.HomeScreenItem
import app.model2.HomeScreenItem.EmptyHomeItem
import app.model2.HomeScreenItem.LastAppointmentVisitEntity
import app.model2.HomeScreenItem.LastClassVisitEntity
import app.model2.HomeScreenItem.LoadingHomeItem
import app.model2.HomeScreenItem.NewVideosEntity
import app.model2.HomeScreenItem.NextAppointmentVisitEntity
import app.model2.HomeScreenItem.NextClassVisitEntity
import app.model2.HomeScreenItem.UpcomingClassesEntity
import app.model2.HomeScreenItem.WelcomeMessageEntity
import app.model2.SelectionState
import app.model2.ViewState
import app.model2.WaitlistOutcome
import com.weldaza.fma.core.data.remote.model.HomeModuleData

/**
 * visitId and scheduleInstance must be present or the call throws. A missing review is allowed and
 * stays null.
 */
internal fun HomeModuleData.LastAppointmentVisit.toLastAppointmentVisit(): LastAppointmentVisitEntity =
    LastAppointmentVisitEntity(
        visitId = visitId ?: error("visitId is required"),
        review = review?.toVisitReview(),
        scheduleInstance = scheduleInstance?.toAppointmentInstance() ?: error("scheduleInstance is required")
    )

/**
 * Works the same way as the appointment version, except that the schedule instance is converted
 * with toHomeClass.
 */
internal fun HomeModuleData.LastClassVisit.toLastClassVisit(): LastClassVisitEntity =
    LastClassVisitEntity(
        visitId = visitId ?: error("visitId is required"),
        review = review?.toVisitReview(),
        scheduleInstance = scheduleInstance?.toHomeClass() ?: error("scheduleInstance is required")
    )

/**
 * A null video list becomes an empty list, so the entity never holds null videos.
 */
internal fun HomeModuleData.NewVideos.toNewVideos(): NewVideosEntity =
    NewVideosEntity(videos?.map { it.toVideoModule() } ?: emptyList())

/**
 * Maps the enrollment and cancellability status strings into sealed types.
 * Unrecognized or missing values fall back to a default state.
 */
internal fun HomeModuleData.NextAppointmentVisit.toNextAppointmentVisit(): NextAppointmentVisitEntity =
    NextAppointmentVisitEntity(
        visitId            = visitId ?: error("visitId is required"),
        enrollmentStatus   = when (enrollmentStatus) {
            "Booked"    -> SelectionState.NoneSelected
            "Confirmed" -> SelectionState.AllSelected
            else        -> SelectionState.PartialSelected
        },
        cancellabilityStatus = when (cancellabilityStatus) {
            "EarlyCancellable" -> ViewState.IdleState
            "LateCancellable"  -> ViewState.EmptyState
            "NotCancellable"   -> ViewState.LoadingState
            else               -> ViewState.ReadyState
        },
        scheduleInstance   = scheduleInstance?.toAppointmentInstance()
            ?: error("scheduleInstance is required")
    )

/**
 * The enrollment status is worked out before scheduleInstance is checked. So a "Waitlisted" visit
 * with no schedule instance fails with "waitlisting is required", not "scheduleInstance is
 * required". Any status other than the three listed, including null, becomes OutcomeClosed. The
 * cancellability table is the same one the appointment mapper uses.
 */
internal fun HomeModuleData.NextClassVisit.toNextClassVisit(): NextClassVisitEntity =
    NextClassVisitEntity(
        visitId            = visitId ?: error("visitId is required"),
        enrollmentStatus   = when (enrollmentStatus) {
            "Booked"     -> WaitlistOutcome.OutcomeIdle
            "SignedIn"   -> WaitlistOutcome.OutcomeExpired
            "Waitlisted" -> {
                // This throws when scheduleInstance is null or when its waitlisting is null. Only
                // the "Waitlisted" branch needs waitlist data.
                val wl = scheduleInstance?.waitlisting
                    ?: error("waitlisting is required")
                // Carries the waitlist id and the client's position in that list into the outcome.
                WaitlistOutcome.OutcomeWaitlisted(
                    waitlistId = wl.id,
                    waitlistPosition = wl.position
                )
            }
            else         -> WaitlistOutcome.OutcomeClosed
        },
        cancellabilityStatus = when (cancellabilityStatus) {
            "EarlyCancellable" -> ViewState.IdleState
            "LateCancellable"  -> ViewState.EmptyState
            "NotCancellable"   -> ViewState.LoadingState
            else               -> ViewState.ReadyState
        },
        scheduleInstance   = scheduleInstance?.toHomeClass()
            ?: error("scheduleInstance is required")
    )

/**
 * The receiver holds nothing that is used. It always maps to the single EmptyHomeItem.
 */
internal fun HomeModuleData.NoUpcomingVisit.toNoUpcomingVisit(): EmptyHomeItem =
    EmptyHomeItem

/**
 * Unknown modules always map to the LoadingHomeItem singleton.
 */
internal fun HomeModuleData.Unknown.toUnknown(): LoadingHomeItem =
    LoadingHomeItem

/**
 * A null hasMoreClasses is treated as false, and a null class list becomes empty.
 */
internal fun HomeModuleData.UpcomingClasses.toUpcomingClasses(): UpcomingClassesEntity =
    UpcomingClassesEntity(
        hasMoreClasses = hasMoreClasses ?: false,
        classes = classes?.map { it.toHomeClass() } ?: emptyList()
    )

/**
 * A missing title or body becomes an empty string, not null.
 */
internal fun HomeModuleData.WelcomeMessage.toWelcomeMessage(): WelcomeMessageEntity =
    WelcomeMessageEntity(
        title = title ?: "",
        body = body ?: ""
    )

/**
 * The when is used as an expression, so the compiler requires every HomeModuleData case to be
 * handled. Adding a new subtype without a branch here stops the build.
 */
internal fun HomeModuleData.toHomeItem(): HomeScreenItem {
    return when (this) {
        is HomeModuleData.WelcomeMessage -> this.toWelcomeMessage()
        is HomeModuleData.NextClassVisit -> this.toNextClassVisit()
        is HomeModuleData.NextAppointmentVisit -> this.toNextAppointmentVisit()
        is HomeModuleData.UpcomingClasses -> this.toUpcomingClasses()
        is HomeModuleData.LastClassVisit -> this.toLastClassVisit()
        is HomeModuleData.LastAppointmentVisit -> this.toLastAppointmentVisit()
        is HomeModuleData.NewVideos -> this.toNewVideos()
        is HomeModuleData.NoUpcomingVisit -> this.toNoUpcomingVisit()
        // Unknown is matched by equality rather than "is", because it is a single object and not a
        // class with instances.
        HomeModuleData.Unknown -> HomeModuleData.Unknown.toUnknown()
    }
}
