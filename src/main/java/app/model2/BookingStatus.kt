/*
 * Models every state a session's booking can be in as one sealed hierarchy, so a when over it can
 * be checked for completeness. Most variants carry remainingSpaces, and Waitlisted and Booked also
 * carry the ids needed to act on an existing waitlist entry or visit. Unavailable, Closed and the
 * two waitlist objects carry no data and read as zero spaces through remainingSpaces().
 */
package app.model2

sealed class BookingStatus {
    object Unavailable: BookingStatus()

    object Closed: BookingStatus()

    data class NotBookable(val remainingSpaces: Int): BookingStatus()

    /**
     * Cannot book because session is full
     */
    data class Full(val remainingSpaces: Int): BookingStatus()

    data class Waitlisted(val waitlistId: Long, val waitlistPosition: Int, val remainingSpaces: Int): BookingStatus()

    data class Booked(val visitId: Long, val checkedIn: Boolean, val remainingSpaces: Int): BookingStatus()

    data class BookedAtThisTime(val remainingSpaces: Int): BookingStatus()

    data class OverlappingWaitlist(val remainingSpaces: Int): BookingStatus()

    data class OutsideWindow(val remainingSpaces: Int): BookingStatus()

    data class PrereqUnmet(val remainingSpaces: Int): BookingStatus()

    data class Bookable(val remainingSpaces: Int): BookingStatus()
    data class PossibleCrossRegionalBookable(val remainingSpaces: Int): BookingStatus()
    data class PurchaseRequired(val remainingSpaces: Int): BookingStatus()

    /**
     * Can join the waitlist once a pass is bought
     */
    object WaitlistPurchaseRequired : BookingStatus()

    /**
     * Can join the waitlist
     */
    object Waitlistable : BookingStatus()

}
