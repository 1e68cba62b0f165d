/*
 * Implements ClassBookingService on top of ClassService. Fetching returns a FetchClassesResult and
 * never throws an Exception, while booking and cancelling return nothing and report failure by
 * throwing. Booking and cancelling both choose the waitlist endpoint or the regular endpoint from
 * isWaitlist. HTTP errors from those calls are converted with toThrowable(gson).
 */
package com.weldaza.fma.feature.book.data

import app.booking.api.ClassBookingService
import app.errors.toThrowable
import mapper.ClassMapper
import app.model2.ClassEntity
import service.ClassService
import request.BookClassRequest
import app.result.FetchClassesResult
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.google.gson.Gson
import retrofit2.HttpException

class ClassRepositoryImpl(
    private val classService: ClassService,
    private val gson: Gson
) : ClassBookingService {

    override suspend fun cancelBooking(
        siteId: String,
        userId: String,
        visitId: String,
        isWaitlist: Boolean
    ) {
        // Only HttpException is caught, so any other exception reaches the caller unchanged.
        try {
            if (isWaitlist) {
                classService.cancelWaitlistEntry(siteId, userId, visitId)
            } else {
                classService.cancelBooking(siteId, userId, visitId)
            }
        } catch (e: HttpException) {
            // If toThrowable returns null, the original HttpException is rethrown, so a failed
            // HTTP call is never swallowed.
            throw e.toThrowable(gson) ?: e
        }
    }

    override suspend fun fetchClasses(
        siteId: String,
        locationId: Long?,
        userId: String?,
        programIds: List<Int>?,
        startDate: String,
        endDate: String,
        includeRelatedPrograms: Boolean
    ): FetchClassesResult {
        // A single request is made for up to PAGE_SIZE classes, and no further pages are
        // requested.
        return try {
            // Fetch classes
            val response = classService.getClasses(
                siteId = siteId,
                locationId = locationId?.toString(),
                userId = userId,
                pageSize = PAGE_SIZE,
                programIds = programIds,
                startDate = startDate,
                endDate = endDate,
                includeRelatedPrograms = includeRelatedPrograms
            )

            if (response.isSuccessful) {
                val result = mutableListOf<ClassEntity>()
                // A successful response with a null body gives Success with an empty list, not an
                // Error.
                response.body()?.let { classesResult ->
                    classesResult.forEach { classesItem ->
                        result.add(
                            classesItem.let {
                                ClassMapper.toClassEntity(it)
                            }
                        )
                    }
                }
                FetchClassesResult.Success(result)
            } else {
                // A non-2xx response is reported with the HTTP status message.
                FetchClassesResult.Error(message = response.message())
            }
        } catch (e: NoNetworkException) {
            // A network failure gives the same kind of Error as any other exception, and its
            // message may be null.
            FetchClassesResult.Error(message = e.message)
        } catch (e: Exception) {
            FetchClassesResult.Error(message = e.message)
        }
    }

    override suspend fun bookClass(
        siteId: String,
        userId: String,
        classId: Long,
        isWaitlist: Boolean
    ) {
        try {
            // The same request body is sent to both the waitlist endpoint and the booking
            // endpoint.
            val body = BookClassRequest(classId)
            if (isWaitlist) {
                classService.addToWaitlist(siteId, userId, body)
            } else {
                classService.bookClass(siteId, userId, body)
            }
        } catch (e: HttpException) {
            throw e.toThrowable(gson) ?: e
        }
    }

    private companion object {
        /**
         * Caps how many classes one fetch can return.
         */
        private const val PAGE_SIZE = 500
    }
}
