/*
 * Implements SessionService by turning calls on three remote services into result types for
 * callers: visit lookups, appointment-type lookups, bookings, available times and bookable time
 * ranges. Most methods are suspend functions that call a service directly and turn thrown
 * exceptions into failure values. getAvailableTimes instead bridges a callback-based request into
 * a coroutine through two private listener classes that share one continuation. Booking error
 * messages, whether from a normal response body or from an HTTP error body read with jsonParser,
 * are turned into a ScreenState by mapBookingError. No mutable state is kept between calls.
 */
package com.weldaza.fma.core.data

import mapper.BookableTimesMapper
import app.model2.BookingResult
import app.model2.ScreenState
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.service.AppointmentTypeService
import com.weldaza.fma.core.data.remote.service.AppointmentVisitService
import com.weldaza.fma.core.data.remote.service.BookingService
import com.weldaza.fma.feature.book.appointment.domain.model.AppointmentBookableTimesErrors
import com.weldaza.fma.model.GetActiveSessionTimesResponse
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Time
import com.mindbodyonline.domain.TimeRange
import com.mindbodyonline.domain.apiModels.AppointmentBookedResponse
import com.mindbodyonline.domain.apiModels.BookAppointmentModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import mapper.AppointmentMapper
import app.mapper2.AppointmentVisitMapper
import repository.SessionService
import request.SessionTimesRequest
import retrofit2.HttpException
import app.scheduling.BookableTimesResult
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppointmentRepositoryImpl(
    private val connectService: AppointmentVisitService,
    private val restService: BookingService,
    private val gatewayService: AppointmentTypeService,
    private val jsonParser: JsonParser
) : SessionService {

    override suspend fun getVisit(
        siteId: String, visitId: String, userId: String
    ): BookingResult {
        // HTTP 404 and 400 are reported as Cancelled rather than Failure. Any other HTTP code, and
        // any other exception, becomes Failure carrying the exception message, which may be null.
        return try {
            val visit = connectService.getAppointment(siteId, visitId, userId)
            BookingResult.Success(AppointmentVisitMapper.toAppointmentTypeVisit(visit))
        } catch (e: HttpException) {
            when (e.code()) {
                404, 400 -> BookingResult.Cancelled
                else -> BookingResult.Failure(e.message)
            }
        } catch (e: Exception) {
            BookingResult.Failure(e.message)
        }
    }

    override suspend fun isVisitBookable(
        siteId: String, visitId: String, userId: String
    ): Boolean {
        // Returns only whether the HTTP response from cancelAppointmentVisit had a success status.
        // The body is not read, and exceptions from the call are not caught here.
        return connectService.cancelAppointmentVisit(siteId, visitId, userId)
            .isSuccessful
    }

    override suspend fun getStaffSessionCount(
        sessionTypeId: String, staffId: String, siteId: String
    ): Int {
        val types = gatewayService.getAppointmentTypes(
            siteId = siteId,
            staffId = staffId.toInt(),
            sessionTypeIds = arrayListOf(sessionTypeId.toInt())
        )
        // The string ids are parsed with toInt, so a non-numeric id throws NumberFormatException.
        // first throws NoSuchElementException if no returned type has the requested id. A null
        // type id is compared as 0, so it matches only when sessionTypeId is "0". The method
        // returns the matching type's timeLength.
        return types.first { (it.id ?: 0) == sessionTypeId.toInt() }.timeLength
    }

    override suspend fun createBooking(
        sessionTypeId: String,
        staffId: String,
        startTime: Date,
        endTime: Date,
        notes: String,
        userId: String,
        locationId: String,
        siteId: String
    ): ScreenState {
        // Both Dates are wrapped in Calendars in the default time zone, since the TimeRange start
        // and end are assigned Calendar values.
        val startDate = Calendar.getInstance().apply { time = startTime }
        val endDate = Calendar.getInstance().apply { time = endTime }

        val book = BookAppointmentModel(
            sessionTypeId.toInt(),
            staffId.toInt(),
            TimeRange().apply {
                start = startDate
                end = endDate
            },
            notes
        )

        return try {
            // Sends an array holding the single booking built above.
            val bookResponse = restService.bookAppointments(
                siteId,
                locationId,
                userId,
                null,
                arrayOf(book)
            )
            // Results are chosen in this order: the first value of a non-empty appointments map,
            // else the first entry of a non-empty requests collection, else the first error
            // message, else a generic ErrorState. For example, a response with no appointments but
            // one request still yields LoadedState.
            val singleAppointment = (bookResponse.appointments?.takeIf { it.isNotEmpty() })?.values?.first()
            if (singleAppointment != null) {
                ScreenState.LoadedState(AppointmentMapper.toAppointment(singleAppointment))
            } else {
                val request = bookResponse.requests?.takeIf { it.isNotEmpty() }?.first()
                if (request != null) {
                    ScreenState.LoadedState(AppointmentMapper.toAppointment(request))
                } else {
                    if (bookResponse.errorMessages.isNotEmpty()) {
                        mapBookingError(bookResponse.errorMessages[0])
                    } else ScreenState.ErrorState("Unknown error")
                }
            }
        } catch (exception: Exception) {
            // For HTTP errors the error body is parsed as AppointmentBookedResponse, so a server
            // error message can still be mapped. A parse failure of any Throwable gives null and
            // falls back to ErrorState with the exception message. A missing response or an empty
            // errorMessages list falls back the same way.
            if (exception is HttpException) {
                exception.response()?.let { res ->
                    val bookResponse = try {
                        res.errorBody()?.source()?.let {
                            jsonParser.parse(it, AppointmentBookedResponse::class)
                        }
                    } catch (ignored: Throwable) {
                        null
                    }
                    if (bookResponse != null) {
                        if (bookResponse.errorMessages.isNotEmpty()) {
                            mapBookingError(bookResponse.errorMessages[0])
                        } else ScreenState.ErrorState(exception.message)
                    } else ScreenState.ErrorState(exception.message)
                } ?: ScreenState.ErrorState(exception.message)
            } else ScreenState.ErrorState(exception.message)
        }
    }

    /**
     * Suspends until one of the two listeners resumes the continuation. A response resumes with
     * its times list, and an error is thrown to the caller as the VolleyError.
     */
    override suspend fun getAvailableTimes(sessionTypeId: String, fromDate: Date, toDate: Date): List<Time> =
        suspendCancellableCoroutine<List<Time>> { cont ->
            val request = SessionTimesRequest(
                sessionTypeId.toInt(),
                fromDate,
                toDate,
                AppointmentTimesErrorListener(cont),
                AppointmentTimesResponseListener(cont)
            )
            // Registered before start, so cancelling the coroutine also cancels the in-flight
            // request.
            cont.invokeOnCancellation { request.cancel() }
            request.start()
        }

    override suspend fun getSessionAvailability(
        siteId: String,
        location: Location,
        sessionType: SessionType,
        startDateTime: String,
        endDateTime: String,
        staffId: Array<Long>
    ): BookableTimesResult {
        return try {
            // A null location id is sent as 0.
            val response = restService.getStaffBookableTimeRanges(
                siteId, location.id ?: 0,
                sessionType.id.toInt(), startDateTime, endDateTime, staffId
            )
            val error = response.errors
            // Any non-empty error list makes the result a failure. If any entry contains the
            // members-only text, the fixed code "ONLY_FOR_MEMBERS" is reported. Otherwise the
            // first error string is returned as is.
            if (error?.isNotEmpty() == true) {
                val noAccessError = error.find {
                    it.contains(AppointmentBookableTimesErrors.ONLY_FOR_MEMBERS.stringToMatch)
                }
                if (noAccessError != null) {
                    BookableTimesResult.BookableTimesFailure("ONLY_FOR_MEMBERS")
                } else BookableTimesResult.BookableTimesFailure(response.errors[0])
            } else {
                BookableTimesResult.BookableTimesSuccess(
                    BookableTimesMapper.toBookableTimes(
                        response,
                        location
                    )
                )
            }
        } catch (exception: Exception) {
            // Any exception from the call or the mapping becomes a failure carrying its message.
            BookableTimesResult.BookableTimesFailure(exception.message)
        }
    }

    private class AppointmentTimesResponseListener(private val cont: CancellableContinuation<List<Time>>) :
        Response.Listener<GetActiveSessionTimesResponse> {
        override fun onResponse(response: GetActiveSessionTimesResponse?) {
            // The non-null assertion makes a null response throw inside the callback instead of
            // resuming the coroutine.
            cont.resume(response!!.times)
        }
    }

    private class AppointmentTimesErrorListener(private val cont: CancellableContinuation<List<Time>>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            // A null error likewise throws here instead of resuming the coroutine.
            cont.resumeWithException(error!!)
        }
    }

    /**
     * Maps the Booking errors messages to the UI screens
     */
    private fun mapBookingError(errorMessage: String): ScreenState = when {
        // Matching uses case-insensitive substring checks on the lowercased message, tried in
        // order. For example, "Slot Already Booked for 10:00" lowercases to contain "slot already
        // booked" and yields LoadingState. A pricing-option message maps to EmptyState, and any
        // other message keeps its original text in ErrorState.
        errorMessage.lowercase()
            .contains("you do not have a pricing option") -> {
            ScreenState.EmptyState
        }
        errorMessage.lowercase().contains("time is not valid") ||
                errorMessage.lowercase().contains("slot already booked") ||
                errorMessage.lowercase().contains("conflicts with private appointment")
        -> {
            ScreenState.LoadingState
        }
        else -> {
            ScreenState.ErrorState(errorMessage)
        }
    }

    companion object
}
