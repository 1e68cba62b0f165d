/*
 * Converts a ClassEntity into the shapes other layers need: a pick-a-spot ClassConfiguration, a
 * legacy Enrollment or FavoriteClass object, and calendar events. It also settles a provisional
 * bookability state once the client's payment status is known. Each function returns a new object
 * built from the entity's fields; withPaymentStatus returns either a copy or the same entity and
 * does not modify it. Ids pass through their string form for the pick-a-spot types and through
 * toInt for the legacy type. ClassMapper exposes toClassTypeObject as a plain object method.
 */
package app.mapper2

import calendarmodel.CalendarEvent
import app.datetime.shortZoneName
import app.format.format
import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.Livestream
import app.model2.StaffChoice
import app.model2.VisitDateTime
import com.weldaza.fma.core.data.remote.model.Status
import com.weldaza.fma.core.domain.ClassPaymentStatusType
import com.weldaza.fma.feature.profile.presentation.mapper.asStaffDomain
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Enrollment
import com.mindbodyonline.domain.FavoriteClass
import com.mindbodyonline.domain.Location
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.toClassId
import com.mindbodyonline.pickaspot.domain.toLocationId
import com.mindbodyonline.pickaspot.domain.toSiteId
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Session type and associated passes are always sent as null. Ids are converted to strings first
 * because toClassId, toLocationId and toSiteId are String extensions.
 */
fun ClassEntity.toClassConfiguration(canWaitlist: Boolean, readOnly: Boolean) : ClassConfiguration {
    return ClassConfiguration(
        classId = this.id.toString().toClassId(),
        classLocation = ClassLocation(
            locationId = location.siteLocationId.toString().toLocationId(),
            siteId = location.siteId.toString().toSiteId(),
            sessionTypeId = null
        ),
        canWaitlist = canWaitlist,
        readOnly = readOnly,
        associatedPasses = null
    )
}

fun ClassEntity.toClassTypeObject(
    isEnrollment: Boolean
): ClassTypeObject {
    // isEnrollment only picks the concrete subclass; every field below is set the same way on
    // either kind.
    val classTypeObject = if (isEnrollment) Enrollment() else FavoriteClass()
    classTypeObject.apply {
        id = this@toClassTypeObject.id.toInt()
        programId = this@toClassTypeObject.programId.toInt()
        classTypeId = this@toClassTypeObject.classTypeId.toInt()
        classDescriptionId = this@toClassTypeObject.classDescriptionId.toInt()
        name = this@toClassTypeObject.name
        // A TBD visit has only a date, so both time strings are cleared. A timed visit formats its
        // date as MM/dd/yyyy and each time in ISO local form in the date-time's own offset; for
        // example, 2:30 pm becomes 14:30:00.
        when (val visitDateTime = this@toClassTypeObject.dateTime) {
            is VisitDateTime.Tbd -> {
                dateString = visitDateTime.startDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                startTimeString = null
                endTimeString = null
            }
            is VisitDateTime.StartDateTime -> {
                dateString = visitDateTime.startDateTime.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                startTimeString = visitDateTime.startDateTime.format(DateTimeFormatter.ISO_LOCAL_TIME)
                endTimeString = visitDateTime.endDateTime.format(DateTimeFormatter.ISO_LOCAL_TIME)
            }
        }

        // Named and substitute staff differ only in the substitute flag. For AnyStaff and NoStaff,
        // staff and substitute keep whatever the new object already holds.
        val instructorChoice = this@toClassTypeObject.instructor
        when (instructorChoice) {
            is StaffChoice.NamedStaff -> {
                staff = instructorChoice.staff.asStaffDomain
                substitute = false
            }
            is StaffChoice.SubstituteStaff -> {
                staff = instructorChoice.staff.asStaffDomain
                substitute = true
            }
            StaffChoice.AnyStaff, StaffChoice.NoStaff -> Unit
        }

        // The legacy location gets only the site name and the zone id string; no other location
        // detail is copied.
        location = Location().apply {
            studioName = this@toClassTypeObject.location.siteName
            timezoneId = this@toClassTypeObject.location.timeZoneId.id
        }
        // Status is fixed at type 0 with an empty value, whatever the class's bookability state.
        status = Status(type = 0, value = "")
        originalBookabilityStatusId = this@toClassTypeObject.originalBookabilityStatusId
        // contentFormats is a one-element array holding the content format's toString output.
        contentFormats = this@toClassTypeObject.contentFormat.toString().let { arrayOf(it) }
    }
    return classTypeObject
}


fun ClassEntity.toClassEvent(userFirstName: String?): CalendarEvent {
    // A TBD visit starts at midnight UTC of its date and, as the next step sets, ends at that same
    // instant, so it becomes a zero-length event flagged tbd.
    val startDateTime = when (val dateTime = dateTime) {
        is VisitDateTime.Tbd -> dateTime.startDate.atStartOfDay(ZoneOffset.UTC)
        is VisitDateTime.StartDateTime -> dateTime.startDateTime
    }

    val endDateTime = when (val dateTime = dateTime) {
        is VisitDateTime.Tbd -> startDateTime
        is VisitDateTime.StartDateTime -> dateTime.endDateTime
    }

    // Only a Mindbody livestream supplies a URL; every other content format gives an empty string.
    val livestreamUrl = when (val format = contentFormat) {
        is Livestream.MindbodyLivestream -> format.livestreamUrl
        else -> ""
    }

    // With a first name such as "Alex", the event name "Yoga" becomes "Yoga - Alex"; with null,
    // the name is left as is.
    val subscriberName = if (userFirstName != null) {
        " - ${userFirstName}"
    } else {
        ""
    }

    // Start and end are sent as epoch milliseconds, and the zone text is taken from the start
    // date-time.
    return CalendarEvent(
        eventName = "$name$subscriberName",
        livestreamUrl = livestreamUrl,
        address = location.address.format(),
        tbd = dateTime is VisitDateTime.Tbd,
        startDateMilli = startDateTime.toInstant().toEpochMilli(),
        endDateMilli = endDateTime.toInstant().toEpochMilli(),
        zoneText = startDateTime.shortZoneName()
    )
}

fun List<ClassEntity>.toClassEvents(userFirstName: String?): List<CalendarEvent> {
    // The list is presized to the input and filled in order, so event i comes from entity i; an
    // empty input gives an empty list.
    return with(ArrayList<CalendarEvent>(size)) {
        this@toClassEvents.forEach {
            this.add(it.toClassEvent(userFirstName))
        }
        this
    }
}

/**
 * Resolves a provisional bookability state into a final one based on the client's payment status
 */
fun ClassEntity.withPaymentStatus(classPaymentStatus: ClassPaymentStatusType): ClassEntity {
    // Only the two provisional states are rewritten; every other state returns this unchanged.
    return when (val bookabilityState = this.bookabilityState) {
        is BookingStatus.PossibleCrossRegionalBookable -> {
            // For example, PossibleCrossRegionalBookable(3) with REQUIRES_PAYMENT becomes
            // PurchaseRequired(3), and with FREE, HAS_PAYMENT_METHOD or UNPAID it becomes
            // Bookable(3). Any other payment status gives NotBookable(3).
            val newBookingStatus = when (classPaymentStatus) {
                ClassPaymentStatusType.HAS_PAYMENT_METHOD,
                ClassPaymentStatusType.FREE,
                ClassPaymentStatusType.UNPAID -> BookingStatus.Bookable(bookabilityState.remainingSpaces)

                ClassPaymentStatusType.REQUIRES_PAYMENT -> BookingStatus.PurchaseRequired(bookabilityState.remainingSpaces)

                else -> BookingStatus.NotBookable(bookabilityState.remainingSpaces)
            }
            copy(bookabilityState = newBookingStatus)
        }

        BookingStatus.Unavailable -> {
            // An unavailable class maps to the matching waitlist state. The fallback NotBookable
            // reports 0 remaining spaces.
            val newBookingStatus = when (classPaymentStatus) {
                ClassPaymentStatusType.HAS_PAYMENT_METHOD,
                ClassPaymentStatusType.FREE,
                ClassPaymentStatusType.UNPAID -> BookingStatus.Waitlistable

                ClassPaymentStatusType.REQUIRES_PAYMENT -> BookingStatus.WaitlistPurchaseRequired

                else -> BookingStatus.NotBookable(0)
            }
            copy(bookabilityState = newBookingStatus)
        }

        else -> {
            this
        }
    }
}

/**
 * Object wrapper that delegates to the extension, for callers that need a plain method instead of
 * an extension function.
 */
object ClassMapper {
    fun toClassTypeObject(classEntity: ClassEntity, isEnrollment: Boolean): ClassTypeObject = classEntity.toClassTypeObject(isEnrollment)
}
