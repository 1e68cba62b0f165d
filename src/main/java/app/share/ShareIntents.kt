package app.share

import android.content.Context
import android.content.Intent
import android.text.Html
import app.booking.ClassShareView
import app.datetime.DateFormatters
import app.datetime.formatLocalDateTimeDate
import app.datetime.formatLocalDateTimeTime
import app.enrollment.CredentialsManager
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.util.AnalyticsTracker
import com.weldaza.properrideshop.R
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Creates an Android share dialog chooser
 *
 * @param ctx used to retrieve string resources
 * @param body share text to prefil
 * @return the Android share dialog chooser
 */
fun createShareChooser(ctx: Context, body: String?): Intent {
    // Every share, whether booking or class, is tracked under the single event name "Share".
    AnalyticsTracker.getInstance().trackEvent("Share")

    val send = Intent(Intent.ACTION_SEND)
    send.type = "text/plain"
    send.putExtra(Intent.EXTRA_TEXT, body)
    send.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.bma_app_name))

    // A null title leaves the chooser heading to the system default.
    return Intent.createChooser(send, null)
}

/**
 * Creates an intent for sharing a booking
 *
 * @param ctx used to retrieve string resources
 * @param scheduleItem the booked item
 * @param isAppointmentBooked if true, is a booked appointment
 * @return the Android share dialog chooser
 */
fun createBookingShareIntent(
    ctx: Context,
    scheduleItem: ScheduleItem,
    isAppointmentBooked: Boolean
): Intent {
    val sessionType = scheduleItem.sessionType
    // A missing or zero default length falls back to the scheduled span, e.g. 10:00 to 10:45 gives
    // 45 minutes.
    val lengthInMin = sessionType?.defaultTimeLength?.toLong() ?: 0L
    var visitDuration = lengthInMin
    if (lengthInMin == 0L) {
        visitDuration =
            ChronoUnit.MINUTES.between(scheduleItem.localStartDateTime, scheduleItem.localEndDateTime)
    }
    val localizedTime = ctx.getString(R.string.visit_duration_min, visitDuration)
    // Without a start time, the current Instant becomes the format argument instead of a formatted
    // date.
    val startDateTimeDate = scheduleItem.localStartDateTime?.let {
        it.formatLocalDateTimeDate(DateFormatters.getWeekdayShortMonthDayFormatter())
    } ?: Instant.now()
    val venuesTimeZone = CredentialsManager.getInstance(ctx).getTimeZoneId()
    val startDateTimeTime = scheduleItem.localStartDateTime?.let {
        it.formatLocalDateTimeTime(timeZone = venuesTimeZone)
    } ?: Instant.now()
    // The booked text omits the duration; the not-booked text includes localizedTime before the
    // date.
    val body = if (isAppointmentBooked) {
        String.format(
            ctx.getString(R.string.share_booked_appointment),
            sessionType?.name, scheduleItem.location?.name, startDateTimeDate, startDateTimeTime
        )
    } else {
        String.format(
            ctx.getString(R.string.share_not_booked_appointment),
            sessionType?.name, scheduleItem.location?.name, localizedTime,
            startDateTimeDate, startDateTimeTime
        )
    }
    return createShareChooser(ctx, body)
}

/**
 * Creates an intent for sharing booking a class
 *
 * @param ctx used to retrieve string resources
 * @param shareViewModel the model containing all the data necessary for displaying a class
 * @return the Android share dialog chooser
 */
fun createClassShareIntent(ctx: Context, shareViewModel: ClassShareView?): Intent {
    val body = if (shareViewModel != null) {
        when {
            // A blank start time means TBD and uses date-only strings; this check comes first, so
            // TBD classes never get the invite text.
            shareViewModel.startFormattedTime.isBlank() -> {
                ctx.getString(
                    if (shareViewModel.booked) {
                        R.string.share_class_booked_tbd
                    } else {
                        R.string.share_class_not_booked_tbd
                    },
                    shareViewModel.className,
                    shareViewModel.locationName,
                    shareViewModel.startFormattedDate
                )
            }
            // The invite text applies only to booked classes with a start time and the flag
            // enabled.
            DevelopmentFlags.INVITE_A_FRIEND.isEnabled() && shareViewModel.booked -> {
                ctx.getString(
                    R.string.share_class_booked_invite_friend,
                    shareViewModel.className,
                    shareViewModel.locationName,
                    shareViewModel.startFormattedDate,
                    shareViewModel.startFormattedTime,
                    "app store link"
                )
            }
            else -> {
                ctx.getString(
                    if (shareViewModel.booked) {
                        R.string.share_class_booked
                    } else {
                        R.string.share_class_not_booked
                    },
                    shareViewModel.className,
                    shareViewModel.locationName,
                    shareViewModel.startFormattedDate,
                    shareViewModel.startFormattedTime
                )
            }
        }
    } else {
        // A null model still opens the chooser, just with no prefilled text.
        null
    }
    return createShareChooser(ctx, body)
}

/**
 * Creates an intent for sharing a class
 *
 * @param ctx used to retrieve string resources
 * @param classSchedule the class that we want to share
 * @return the Android share dialog chooser
 */
fun createClassScheduleShareIntent(ctx: Context, classSchedule: ClassSchedule): Intent {
    // Class names may contain HTML; fromHtml turns the markup into plain text, and a null name
    // becomes empty.
    val className = Html.fromHtml(classSchedule.classDescription?.name ?: "").toString()
    val locationName = classSchedule.location?.name

    val startDateTimeDate = classSchedule.startDateTime.formatLocalDateTimeDate(
        DateFormatters.getWeekdayShortMonthDayFormatter()
    )

    val venuesTimeZone = CredentialsManager.getInstance(ctx).getTimeZoneId()
    // The time is formatted in the venue's time zone from the stored credentials.
    val startDateTimeTime = classSchedule.startDateTime.formatLocalDateTimeTime(timeZone = venuesTimeZone)
    val formatString = if (classSchedule.isTbd) {
        R.string.share_class_not_booked_tbd
    } else {
        R.string.share_class_not_booked
    }
    // TBD classes use the date-only string, so the time argument is left out.
    val body = if (classSchedule.isTbd) {
        ctx.getString(formatString, className, locationName, startDateTimeDate)
    } else {
        ctx.getString(
            formatString,
            className,
            locationName,
            startDateTimeDate,
            startDateTimeTime
        )
    }
    return createShareChooser(ctx, body)
}
