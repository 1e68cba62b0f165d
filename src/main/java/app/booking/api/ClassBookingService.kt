/*
 * Declares suspending calls to list a site's classes for a date range, optionally filtered by
 * location, user and program ids, and to book or cancel a class, each with a waitlist flag.
 */
package app.booking.api

import app.result.FetchClassesResult

interface ClassBookingService {
    suspend fun fetchClasses(
        siteId: String,
        locationId: Long?,
        userId: String?,
        programIds: List<Int>?,
        startDate: String,
        endDate: String,
        includeRelatedPrograms: Boolean,
    ): FetchClassesResult

    suspend fun bookClass(siteId: String, userId: String, classId: Long, isWaitlist: Boolean)

    suspend fun cancelBooking(
        siteId: String,
        userId: String,
        visitId: String,
        isWaitlist: Boolean
    )
}
