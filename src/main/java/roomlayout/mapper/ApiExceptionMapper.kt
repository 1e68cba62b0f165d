/*
 * Translates an HTTP error from the API into one of the domain's reservation, class or spot
 * exceptions, chosen by the error code string.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.ApiException
import com.mindbodyonline.pickaspot.domain.exception.ClassNotFoundException
import com.mindbodyonline.pickaspot.domain.exception.ReservationAlreadyConfirmedException
import com.mindbodyonline.pickaspot.domain.exception.ReservationExpiredException
import com.mindbodyonline.pickaspot.domain.exception.ReservationNotFoundException
import com.mindbodyonline.pickaspot.domain.exception.SpotAlreadyReservedException
import com.mindbodyonline.pickaspot.domain.exception.SpotNotFoundException

/**
 * Matching is exact and case-sensitive on error.code. Any other code falls through to this
 * HttpException unchanged, so callers still get the raw error. The mapped exceptions are used as
 * values without construction, so no message from the response is carried over.
 */
internal fun ApiException.HttpException.toDomainException(): Exception = when (error.code) {
    "ReservationNotFound" -> ReservationNotFoundException
    "ClassNotFound" -> ClassNotFoundException
    "SpotNumberNotFoundInRoomLayout" -> SpotNotFoundException
    "ReservationHasAlreadyBeenConfirmed" -> ReservationAlreadyConfirmedException
    "SpotNumberIsAlreadyReserved" -> SpotAlreadyReservedException
    "ReservationHasExpired" -> ReservationExpiredException
    else -> this
}
