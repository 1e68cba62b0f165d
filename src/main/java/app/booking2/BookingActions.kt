/*
 * Maps a class's booking status, the login state and a few flags to the event to dispatch and to
 * string resources for the class, booking and cancel buttons, and builds a share view model.
 * resolveAction and resolveLiveStreamAction turn a nullable ClassEntity into a BookingEvent, and a
 * null class always yields IdleEvent. bookingActionRes and cancelActionRes read bookabilityState
 * only when the user is logged in, and otherwise fall back to bookButtonRes or multiBookButtonRes,
 * which hold the shared label rules. A class counts as a livestream when its contentFormat is
 * Livestream.MindbodyLivestream.
 */
package app.booking2

import android.net.Uri
import androidx.annotation.StringRes
import app.booking.BookingEvent
import app.booking.ClassShareView
import app.booking.FitmetrixView
import app.datetime.DateFormatters
import app.datetime.formatZonedDateTime
import settings.FitmetrixSettings
import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.Livestream
import app.model2.VisitDateTime
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.properrideshop.R

/**
 * Label for the main book button. The Fitmetrix related-user check comes first, so
 * isPickASpot=true, isFitmetrix=true, isRelatedUser=true gives empty_message rather than the
 * book-your-spot label.
 */
fun bookButtonRes(
    isPickASpot: Boolean,
    isFitmetrix: Boolean,
    isRelatedUser: Boolean
): Int {
    return when {
        isFitmetrix && isRelatedUser -> R.string.empty_message
        isPickASpot -> R.string.action_book_your_spot
        else -> R.string.action_book_now
    }
}

fun multiBookButtonRes(
    isPickASpot: Boolean,
    isRelatedUser: Boolean
): Int {
    // The multi-book label shows only when both flags are false; a pick-a-spot class or a related
    // user gets the empty message.
    return if (!isPickASpot && !isRelatedUser) R.string.action_book_multiple else R.string.empty_message
}

/**
 * Chooses the event for tapping the book button. Under FitmetrixReady settings a bookable class
 * opens the external link instead of booking in the app, and both purchase-required states lead to
 * BuyPassAction.
 */
fun ClassEntity?.resolveAction(
    fitmetrixSettings: FitmetrixSettings,
    clientCheckInId: SubscriberClientCheckInId? = null
): BookingEvent {
    this ?: return BookingEvent.IdleEvent
    when (bookabilityState) {
        is BookingStatus.Bookable -> {
            if (fitmetrixSettings is FitmetrixSettings.FitmetrixReady) {
                return if (clientCheckInId != null) {
                    BookingEvent.ClassBookingAction.OpenFitmetrixAction(fitmetrixLink(fitmetrixSettings, clientCheckInId))
                } else {
                    // The link needs a client id, so without one nothing happens.
                    BookingEvent.IdleEvent
                }
            }
            return BookingEvent.ClassBookingAction.BookClassAction(this)
        }
        is BookingStatus.PurchaseRequired -> return BookingEvent.ClassBookingAction.BuyPassAction(this)
        is BookingStatus.Waitlistable -> return BookingEvent.ClassBookingAction.RequestWaitlistAction(this)
        is BookingStatus.WaitlistPurchaseRequired -> return BookingEvent.ClassBookingAction.BuyPassAction(this)
        else -> return BookingEvent.IdleEvent
    }
}

fun ClassEntity.fitmetrixLink(
    fitmetrixSettings: FitmetrixSettings.FitmetrixReady,
    clientId: SubscriberClientCheckInId
): FitmetrixView {
    // The template is filled by position with classTypeId, id and the client value, in that order;
    // a template that needs more than three arguments makes String.format throw.
    val resolvedUrl = String.format(
        fitmetrixSettings.urlTemplate,
        classTypeId,
        id,
        clientId.value
    )
    val uri = Uri.parse(resolvedUrl)
    return FitmetrixView(uri)
}

/**
 * Only a booked class with livestream content can yield a join or closed event; any other class
 * gives IdleEvent.
 */
fun ClassEntity?.resolveLiveStreamAction(): BookingEvent {
    this ?: return BookingEvent.IdleEvent
    if (bookabilityState !is BookingStatus.Booked) {
        return BookingEvent.IdleEvent
    }
    val streamState = this.contentFormat as? Livestream.MindbodyLivestream ?: run {
        return BookingEvent.IdleEvent
    }
    // Joining needs booking to be no longer open and a non-blank URL, and an ended class reports
    // closed instead. A class still open for booking, or a blank URL, falls through to
    // LivestreamError.
    if (!isBookingOpen() && !streamState.livestreamUrl.isBlank()) {
        return if (hasEnded()) BookingEvent.LivestreamEvent.LivestreamClosed
        else BookingEvent.LivestreamEvent.JoinLivestream(Uri.parse(streamState.livestreamUrl))
    }
    return BookingEvent.LivestreamEvent.LivestreamError
}

/**
 * When logged in, each blocking status maps to its own explanation, while PurchaseRequired gets
 * one only for livestreams. The Fitmetrix related-user notice covers everything not returned
 * above, whether logged in or not.
 */
@StringRes
fun ClassEntity.classActionRes(
    isLoggedIn: Boolean,
    isFitmetrix: Boolean,
    isRelatedUser: Boolean
): Int {
    if (isLoggedIn) {
        val isLivestream = (contentFormat is Livestream.MindbodyLivestream)
        when (bookabilityState) {
            is BookingStatus.PurchaseRequired -> {
                if (isLivestream) {
                    return R.string.live_stream_class_no_iap
                }
            }
            is BookingStatus.Closed -> {
                return R.string.class_has_been_canceled
            }
            is BookingStatus.Full -> {
                return R.string.class_signup_button_full
            }
            is BookingStatus.NotBookable -> {
                return R.string.class_error_online_booking_unavailable
            }
            is BookingStatus.PrereqUnmet -> {
                return R.string.class_prereqs_not_met
            }
            is BookingStatus.OutsideWindow -> {
                return R.string.class_outside_booking_window
            }
            is BookingStatus.OverlappingWaitlist -> {
                return R.string.class_overlapping_waitlist_restricted
            }
            is BookingStatus.BookedAtThisTime -> {
                return R.string.class_booking_conflict_at_this_time
            }
            else -> {}
        }
    }
    if (isFitmetrix && isRelatedUser) {
        return R.string.fitmetrix_class_no_dependents
    }
    return R.string.empty_message
}

/**
 * Statuses not listed, and logged-out users, fall back to bookButtonRes, so a logged-out user
 * still sees a book label.
 */
@StringRes
fun ClassEntity.bookingActionRes(
    isLoggedIn: Boolean,
    isPickASpot: Boolean,
    canCheckIn: Boolean,
    isFitmetrix: Boolean,
    isRelatedUser: Boolean
): Int {
    if (isLoggedIn) {
        val isLivestream = (contentFormat is Livestream.MindbodyLivestream)
        when (bookabilityState) {
            is BookingStatus.Bookable -> {
                return bookButtonRes(isPickASpot, isFitmetrix, isRelatedUser)
            }
            is BookingStatus.PurchaseRequired -> {
                return when {
                    !isLivestream -> bookButtonRes(isPickASpot, isFitmetrix, isRelatedUser)
                    else -> R.string.empty_message
                }
            }
            is BookingStatus.Waitlistable,
            is BookingStatus.WaitlistPurchaseRequired -> {
                return R.string.class_waitlist_button
            }
            is BookingStatus.Booked -> {
                if (isLivestream) {
                    // The result does not change the label.
                    hasStarted()
                }
                // A booked class shows check-in only when canCheckIn is true; otherwise it shows
                // no label.
                return when {
                    canCheckIn -> R.string.class_check_in
                    else -> R.string.empty_message
                }
            }
            is BookingStatus.Closed,
            is BookingStatus.Full,
            is BookingStatus.Waitlisted,
            is BookingStatus.NotBookable,
            is BookingStatus.OverlappingWaitlist,
            is BookingStatus.OutsideWindow,
            is BookingStatus.PrereqUnmet,
            is BookingStatus.BookedAtThisTime -> return R.string.empty_message
            else -> Unit
        }
    }
    return bookButtonRes(isPickASpot, isFitmetrix, isRelatedUser)
}

/**
 * Secondary button label: cancel or leave-waitlist for booked or waitlisted classes, the
 * multi-book label for bookable and non-livestream purchase-required classes, and empty otherwise.
 */
@StringRes
fun ClassEntity.cancelActionRes(
    isLoggedIn: Boolean,
    isPickASpot: Boolean,
    isRelatedUser: Boolean
): Int {
    if (isLoggedIn) {
        val isLivestream = contentFormat is Livestream.MindbodyLivestream
        when (bookabilityState) {
            is BookingStatus.Bookable -> {
                return multiBookButtonRes(isPickASpot, isRelatedUser)
            }
            is BookingStatus.PurchaseRequired -> return when {
                !isLivestream -> multiBookButtonRes(isPickASpot, isRelatedUser)
                else -> R.string.empty_message
            }
            is BookingStatus.Waitlistable -> return R.string.empty_message
            is BookingStatus.Booked -> return R.string.cancel_button
            is BookingStatus.Waitlisted -> return R.string.class_cancel_waitlist_button
            else -> return R.string.empty_message
        }
    } else {
        return multiBookButtonRes(isPickASpot, isRelatedUser)
    }
}

/**
 * Both date cases use the same weekday and short-month formatter, a Tbd date gives an empty time
 * string, and booked is true only for the Booked status.
 */
fun ClassEntity.toUiModel(): ClassShareView {
    return ClassShareView(
        className = name,
        locationName = location.locationName,
        startFormattedDate = when (val dateTime = dateTime) {
            is VisitDateTime.Tbd -> dateTime.startDate.format(DateFormatters.getWeekdayShortMonthDayFormatter())
            is VisitDateTime.StartDateTime -> dateTime.startDateTime.format(DateFormatters.getWeekdayShortMonthDayFormatter())
        },
        startFormattedTime = when (val dateTime = dateTime) {
            is VisitDateTime.Tbd -> ""
            is VisitDateTime.StartDateTime -> dateTime.startDateTime.formatZonedDateTime()
        }.toString(),
        booked = bookabilityState is BookingStatus.Booked
    )
}
