/*
 * Declares Retrofit suspend calls for a site's classes, each sent with the SiteId header: listing
 * classes in a date range, booking, joining the waitlist, and cancelling a booking or a waitlist
 * entry. The four write calls return nothing, so a non-2xx answer surfaces as Retrofit's
 * HttpException.
 */
package service

import com.mindbodyonline.domain.ClassTypeObject
import request.BookClassRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassService {

    /**
     * Null locationId, userId or programIds are left out of the query; a list of program ids
     * repeats the programIds parameter once per id.
     */
    @GET("Consumer/Classes")
    suspend fun getClasses(
        @Header("SiteId") siteId: String,
        @Query("locationId") locationId: String?,
        @Query("userId") userId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("programIds") programIds: List<Int>?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("includeRelatedPrograms") includeRelatedPrograms: Boolean
    ): Response<List<ClassTypeObject>>

    /**
     * Booking and the waitlist send the same body, the class id, to sibling paths.
     */
    @POST("Consumer/Users/{userId}/Classes")
    suspend fun bookClass(
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
        @Body body: BookClassRequest
    )

    @POST("Consumer/Users/{userId}/Waitlist")
    suspend fun addToWaitlist(
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
        @Body body: BookClassRequest
    )

    /**
     * Cancels by visit id, whereas a waitlist entry is cancelled by its waitlist id.
     */
    @DELETE("Consumer/Users/{userId}/Classes/{visitId}")
    suspend fun cancelBooking(
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
        @Path("visitId") visitId: String
    )

    @DELETE("Consumer/Users/{userId}/Waitlist/{waitlistId}")
    suspend fun cancelWaitlistEntry(
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
        @Path("waitlistId") waitlistId: String
    )
}
