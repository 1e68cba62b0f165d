// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain.exception

object ReservationNotFoundException : Exception("The reservation was not found") {
    private fun readResolve(): Any = ReservationNotFoundException
}

object ClassNotFoundException : Exception("The class was not found") {
    private fun readResolve(): Any = ClassNotFoundException
}

object SpotNotFoundException : Exception("The spot number is not in the room layout") {
    private fun readResolve(): Any = SpotNotFoundException
}

object ReservationAlreadyConfirmedException : Exception("The reservation has already been confirmed") {
    private fun readResolve(): Any = ReservationAlreadyConfirmedException
}

object SpotAlreadyReservedException : Exception("The spot is already reserved") {
    private fun readResolve(): Any = SpotAlreadyReservedException
}

object ReservationExpiredException : Exception("The reservation has expired") {
    private fun readResolve(): Any = ReservationExpiredException
}
