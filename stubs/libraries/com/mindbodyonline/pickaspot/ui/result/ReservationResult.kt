// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.ui.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the spot picker ended with. */
sealed class ReservationResult : Parcelable {
    /** A spot is held: [reservationId] to confirm once the class is booked. */
    @Parcelize
    data class Reserved(val reservationId: String, val spotId: String) : ReservationResult()

    /** No spot is left: the class can be booked (or waitlisted) without one. */
    @Parcelize
    object Full : ReservationResult()

    /** The user left without picking. */
    @Parcelize
    object Cancelled : ReservationResult()
}
