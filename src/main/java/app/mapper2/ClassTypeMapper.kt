/*
 * Turns a domain ClassTypeObject into a ClassEntity. toClassModel copies ids and text and calls
 * the other mappers here to derive the booking status, content format, time range, room and staff
 * assignment. Each helper reads only the class object and returns one value of a sealed model
 * type, so they can run in any order.
 */
package app.mapper2

import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.Livestream
import app.model2.RoomState
import app.model2.StaffChoice
import app.model2.VisitDateTime
import com.mindbodyonline.domain.ClassTypeObject

// Statuses that take a number carry the remaining spots (capacity minus registered).
fun ClassTypeObject.toBookingStatus(): BookingStatus = when {
    // Branches are tested top to bottom, so a cancelled class is Closed even if booked, and
    // waitlist or booked state outranks every bookability flag.
    isCancelled -> BookingStatus.Closed
    // With capacity 20 and 18 registered, the status carries 2 spots; the waitlist position is
    // narrowed to Int.
    onTheWaitlist() -> BookingStatus.Waitlisted(waitlistID, waitlistPosition.toInt(), capacity - numberRegistered)
    isBooked -> {
        // Reads the first visit, so visits must be non-empty for a booked class or indexing
        // throws.
        val siteVisitId = visits[0].siteVisitId
        val isSignedIn = isSignedIn
        BookingStatus.Booked(siteVisitId, isSignedIn, capacity - numberRegistered)
    }
    // A waitlist that needs payment is checked before a free one, and both are checked before any
    // booking option.
    isWaitlistable && requiresPayment() -> BookingStatus.WaitlistPurchaseRequired
    isWaitlistableWithoutPayment -> BookingStatus.Waitlistable
    isBookable && requiresPayment() -> BookingStatus.PurchaseRequired(capacity - numberRegistered)
    isBookableWithoutPayment -> BookingStatus.Bookable(capacity - numberRegistered)
    isFull -> BookingStatus.Full(capacity - numberRegistered)
    isBookedAtThisTime -> BookingStatus.BookedAtThisTime(capacity - numberRegistered)
    isOverlappingWaitlist -> BookingStatus.OverlappingWaitlist(capacity - numberRegistered)
    isOutsideWindow -> BookingStatus.OutsideWindow(capacity - numberRegistered)
    isPrereqUnmet -> BookingStatus.PrereqUnmet(capacity - numberRegistered)
    isCrossRegional -> {
        // A cross-regional class that could be waitlisted is reported Unavailable rather than
        // cross-regional bookable.
        if (isWaitlistable) {
            BookingStatus.Unavailable
        } else {
            BookingStatus.PossibleCrossRegionalBookable(capacity - numberRegistered)
        }
    }
    else -> BookingStatus.NotBookable(capacity - numberRegistered)
}

fun ClassTypeObject.toClassFormat(): Livestream =
    when {
        // A null format list and an in-person class both give Unspecified; livestream links come
        // from the first visit and are empty when absent.
        contentFormats == null -> Livestream.Unspecified
        isInPerson -> Livestream.Unspecified
        isMindbodyLivestream -> Livestream.MindbodyLivestream(visits?.get(0)?.livestreamLink ?: "")
        else -> Livestream.OtherLivestream(visits?.get(0)?.livestreamLink ?: "")
    }

fun ClassTypeObject.toTimeRange(): VisitDateTime =
    if (startTimeString == endTimeString) {
        VisitDateTime.Tbd(startDateTime.toLocalDate())
    } else {
        VisitDateTime.StartDateTime(startDateTime, endDateTime)
    }

internal fun ClassTypeObject.toClassModel(): ClassEntity {
    return ClassEntity(
        id = id.toLong(),
        programId = programId.toLong(),
        classTypeId = classTypeId.toLong(),
        classDescriptionId = classDescriptionId.toLong(),
        name = name,
        description = description ?: "",
        capacity = capacity,
        location = location.toLocation(),
        dateTime = toTimeRange(),
        resource = toRoom(),
        instructor = toStaffAssignment(),
        bookabilityState = toBookingStatus(),
        originalBookabilityStatusId = status?.type ?: 0,
        prerequisiteNotes = prerequisiteNotes ?: "",
        contentFormat = toClassFormat(),
    )
}

fun ClassTypeObject.toRoom(): RoomState {
    return if (room != null) {
        // Any room name is turned into text with toString, including a null name.
        RoomState.Room(room.name.toString())
    } else {
        RoomState.NoRoom
    }
}

fun ClassTypeObject.toStaffAssignment(): StaffChoice {
    // A masked instructor is hidden the same way as no instructor.
    return if (staff == null || staff.isMasked) {
        StaffChoice.AnyStaff
    } else {
        // The substitute flag decides whether the mapped staff is shown as a substitute or as the
        // named instructor.
        val isSubstitute = substitute
        val staff = staff.toStaffModel()
        if (isSubstitute) {
            StaffChoice.SubstituteStaff(staff)
        } else {
            StaffChoice.NamedStaff(staff)
        }
    }
}
