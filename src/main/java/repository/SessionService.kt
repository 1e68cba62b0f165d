package repository

import app.model2.BookingResult
import app.model2.ScreenState
import app.scheduling.BookableTimesResult
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Time
import java.util.Date

/**
 * Reads a visit and whether it can be booked, counts a staff member's sessions, lists available
 * times, queries bookable availability and creates bookings. Every call suspends, and ids are
 * passed as Strings.
 */
interface SessionService {
    suspend fun getVisit(
        siteId: String,
        visitId: String,
        userId: String
    ): BookingResult

    suspend fun isVisitBookable(
        siteId: String,
        visitId: String,
        userId: String
    ): Boolean

    suspend fun getStaffSessionCount(
        sessionTypeId: String,
        staffId: String,
        siteId: String
    ): Int

    /**
     * The start and end are given as Date values, and the result is a ScreenState.
     */
    suspend fun createBooking(
        sessionTypeId: String,
        staffId: String,
        startTime: Date,
        endTime: Date,
        notes: String,
        userId: String,
        locationId: String,
        siteId: String
    ): ScreenState

    suspend fun getAvailableTimes(
        sessionTypeId: String,
        fromDate: Date,
        toDate: Date
    ): List<Time>

    /**
     * Unlike getAvailableTimes, the date-times here are Strings and the staff ids an Array of
     * Long, and the result is a BookableTimesResult.
     */
    suspend fun getSessionAvailability(
        siteId: String,
        location: Location,
        sessionType: SessionType,
        startDateTime: String,
        endDateTime: String,
        staffId: Array<Long>
    ): BookableTimesResult
}
