/*
 * Thin entry points that turn a class into its booking event, livestream event, share view,
 * message text and button labels. Each one hands the work to an extension on ClassEntity. Only
 * bookingActionFor adds logic of its own, turning the check-in mode into the check-in settings it
 * passes along.
 */
package actions

import androidx.annotation.StringRes
import app.booking.BookingEvent
import app.booking.ClassShareView
import app.booking2.bookingActionRes
import app.booking2.cancelActionRes
import app.booking2.classActionRes
import app.booking2.resolveAction
import app.booking2.resolveLiveStreamAction
import app.booking2.toUiModel
import app.model2.ClassEntity
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import settings.CheckInMode
import settings.FitmetrixSettings

fun bookingActionFor(
    classEntity: ClassEntity,
    checkInMode: CheckInMode,
    checkInId: SubscriberClientCheckInId? = null,
): BookingEvent {
    // Staff check-in always passes FitmetrixSettings.Disabled, so only self check-in lets its own
    // settings reach resolveAction.
    val fitmetrixSettings = when (checkInMode) {
        is CheckInMode.SelfCheckIn -> checkInMode.fitmetrix
        CheckInMode.StaffCheckIn -> FitmetrixSettings.Disabled
    }
    // checkInId defaults to null when the caller has none and is passed through unchanged.
    return classEntity.resolveAction(fitmetrixSettings, checkInId)
}

fun livestreamActionFor(classEntity: ClassEntity): BookingEvent = classEntity.resolveLiveStreamAction()

fun classSummaryFor(classEntity: ClassEntity): ClassShareView = classEntity.toUiModel()

@StringRes
fun messageFor(
    classEntity: ClassEntity,
    isLoggedIn: Boolean,
    isFitmetrix: Boolean,
    isRelatedUser: Boolean,
): Int = classEntity.classActionRes(isLoggedIn, isFitmetrix, isRelatedUser)

@StringRes
fun primaryActionTextFor(
    classEntity: ClassEntity,
    isLoggedIn: Boolean,
    isPickASpot: Boolean,
    canCheckIn: Boolean,
    isFitmetrix: Boolean,
    isRelatedUser: Boolean,
): Int = classEntity.bookingActionRes(isLoggedIn, isPickASpot, canCheckIn, isFitmetrix, isRelatedUser)

@StringRes
fun secondaryActionTextFor(
    classEntity: ClassEntity,
    isLoggedIn: Boolean,
    isPickASpot: Boolean,
    isRelatedUser: Boolean,
): Int = classEntity.cancelActionRes(isLoggedIn, isPickASpot, isRelatedUser)
