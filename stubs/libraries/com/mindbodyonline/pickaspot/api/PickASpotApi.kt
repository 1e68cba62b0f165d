// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.api

import com.mindbodyonline.pickaspot.api.model.ConfirmReservationRequest
import com.mindbodyonline.pickaspot.api.model.CreateReservationRequest
import com.mindbodyonline.pickaspot.api.model.Reservation
import com.mindbodyonline.pickaspot.api.model.RoomLayoutResponse
import com.mindbodyonline.connect.utils.Endpoint
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The pick-a-spot REST API (paths chosen for this build, all here). */
interface PickASpotApi {
    @GET("$CLASS_PATH/roomlayout")
    suspend fun getRoomLayout(
        @Path("siteId") siteId: String,
        @Path("locationId") locationId: String,
        @Path("classId") classId: String,
    ): Response<RoomLayoutResponse>

    @GET("$CLASS_PATH/reservations")
    suspend fun getClientReservations(
        @Path("siteId") siteId: String,
        @Path("locationId") locationId: String,
        @Path("classId") classId: String,
        @Query("clientId") clientId: String,
    ): Response<List<Reservation>>

    @GET("$LOCATION_PATH/visits/{visitId}/reservation")
    suspend fun getVisitReservation(
        @Path("siteId") siteId: String,
        @Path("locationId") locationId: String,
        @Path("visitId") visitId: String,
    ): Response<Reservation>

    @POST("$CLASS_PATH/reservations")
    suspend fun createReservation(
        @Path("siteId") siteId: String,
        @Path("locationId") locationId: String,
        @Path("classId") classId: String,
        @Body body: CreateReservationRequest,
    ): Response<Reservation>

    @PUT("$LOCATION_PATH/reservations/{reservationId}/confirmation")
    suspend fun confirmReservation(
        @Path("siteId") siteId: String,
        @Path("locationId") locationId: String,
        @Path("reservationId") reservationId: String,
        @Body body: ConfirmReservationRequest,
    ): Response<Reservation>

    /** Hosts of the pick-a-spot API (this build's placeholders). */
    enum class Environment(private val baseUrl: String?) {
        PROD("https://pickaspot.platform.example/"),
        STAGING("https://pickaspot.staging.platform.example/"),

        /** The server of [Endpoint.LOCAL]. */
        LOCAL(null);

        fun url(): HttpUrl = (baseUrl ?: Endpoint.localBaseUrl).toHttpUrl()
    }

    companion object {
        const val LOCATION_PATH = "pickaspot/v1/sites/{siteId}/locations/{locationId}"
        const val CLASS_PATH = "$LOCATION_PATH/classes/{classId}"
    }
}
