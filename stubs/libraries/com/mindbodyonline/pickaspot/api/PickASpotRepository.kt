// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.api

import com.google.gson.Gson
import com.mindbodyonline.pickaspot.api.model.ApiError
import com.mindbodyonline.pickaspot.api.model.ApiException
import com.mindbodyonline.pickaspot.api.model.ConfirmReservationRequest
import com.mindbodyonline.pickaspot.api.model.CreateReservationRequest
import com.mindbodyonline.pickaspot.domain.ClassId
import com.mindbodyonline.pickaspot.domain.ClassInstanceId
import com.mindbodyonline.pickaspot.domain.ClassKey
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.ClientId
import com.mindbodyonline.pickaspot.domain.LocationPicker
import com.mindbodyonline.pickaspot.domain.ReservationId
import com.mindbodyonline.pickaspot.domain.RoomLayout
import com.mindbodyonline.pickaspot.domain.SpotId
import com.mindbodyonline.pickaspot.domain.SpotReservation
import com.mindbodyonline.pickaspot.domain.VisitId
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import roomlayout.mapper.toDomainException
import roomlayout.mapper.toDomainRoomLayout
import roomlayout.mapper.toSpotReservation

/** The pick-a-spot repository talking to [environment] through [okHttpClient] (an authenticated client). */
fun pickASpotRepository(okHttpClient: OkHttpClient, environment: PickASpotApi.Environment): LocationPicker {
    val gson = Gson()
    val api = Retrofit.Builder()
        .baseUrl(environment.url())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(PickASpotApi::class.java)
    return RemotePickASpotRepository(api, gson)
}

private class RemotePickASpotRepository(
    private val api: PickASpotApi,
    private val gson: Gson,
) : LocationPicker {

    override suspend fun getRoomLayout(classId: ClassId, classLocation: ClassLocation): RoomLayout? {
        val response = call { api.getRoomLayout(classLocation.siteId.value, classLocation.locationId.value, classId.value) }
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) return null
        val body = response.bodyOrThrow()
        val layout = body.roomLayout ?: return null
        return layout.toDomainRoomLayout(body.reservations.orEmpty(), body.icons.orEmpty())
    }

    override suspend fun getReservation(visitId: VisitId, classLocation: ClassLocation): SpotReservation? {
        val response = call { api.getVisitReservation(classLocation.siteId.value, classLocation.locationId.value, visitId.value) }
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) return null
        return response.bodyOrThrow().toSpotReservation()
    }

    override suspend fun getReservations(
        clientId: String,
        classes: Map<out ClassKey, ClassLocation>,
    ): Map<ClassKey, SpotReservation> = classes.mapNotNull { (key, location) ->
        val response = call {
            api.getClientReservations(location.siteId.value, location.locationId.value, key.value, clientId)
        }
        if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            null
        } else {
            response.bodyOrThrow().firstOrNull()?.let { key to it.toSpotReservation() }
        }
    }.toMap()

    override suspend fun reserveSpot(
        classId: ClassId,
        classLocation: ClassLocation,
        clientId: String,
        spotId: SpotId,
    ): SpotReservation = call {
        api.createReservation(
            classLocation.siteId.value,
            classLocation.locationId.value,
            classId.value,
            CreateReservationRequest(clientId, spotId.value),
        )
    }.bodyOrThrow().toSpotReservation()

    override suspend fun confirmReservation(
        reservationId: ReservationId,
        classLocation: ClassLocation,
        visitId: VisitId,
        spotId: SpotId?,
        classInstanceId: ClassInstanceId?,
        clientId: ClientId?,
    ): SpotReservation = call {
        api.confirmReservation(
            classLocation.siteId.value,
            classLocation.locationId.value,
            reservationId.value,
            ConfirmReservationRequest(visitId.value, spotId?.value, classInstanceId?.value, clientId?.value),
        )
    }.bodyOrThrow().toSpotReservation()

    private suspend fun <T> call(request: suspend () -> Response<T>): Response<T> = try {
        request()
    } catch (e: IOException) {
        throw ApiException.NetworkException(e)
    }

    /** The body of a successful response; a failed one throws its domain exception. */
    private fun <T> Response<T>.bodyOrThrow(): T {
        if (isSuccessful) {
            return body() ?: throw ApiException.HttpException(code(), ApiError("EmptyBody", "No response body"))
        }
        val error = errorBody()?.string()
            ?.let { runCatching { gson.fromJson(it, ApiError::class.java) }.getOrNull() }
            ?: ApiError("Http${code()}", message())
        throw ApiException.HttpException(code(), error).toDomainException()
    }
}
