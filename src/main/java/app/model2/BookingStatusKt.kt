/*
 * Reads remainingSpaces from whichever BookingStatus variant holds it, so callers need not branch
 * on the type.
 */
package app.model2

/**
 * Each data variant is listed by hand; else returns 0 for the four objects and would also return 0
 * for any new data variant left out here.
 */
fun BookingStatus.remainingSpaces(): Int {
    return when (this) {
        is BookingStatus.Bookable -> this.remainingSpaces
        is BookingStatus.PossibleCrossRegionalBookable -> this.remainingSpaces
        is BookingStatus.PurchaseRequired -> this.remainingSpaces
        is BookingStatus.Booked -> this.remainingSpaces
        is BookingStatus.Full -> this.remainingSpaces
        is BookingStatus.NotBookable -> this.remainingSpaces
        is BookingStatus.Waitlisted -> this.remainingSpaces
        is BookingStatus.BookedAtThisTime -> this.remainingSpaces
        is BookingStatus.OutsideWindow -> this.remainingSpaces
        is BookingStatus.OverlappingWaitlist -> this.remainingSpaces
        is BookingStatus.PrereqUnmet -> this.remainingSpaces
        else -> 0
    }

}
