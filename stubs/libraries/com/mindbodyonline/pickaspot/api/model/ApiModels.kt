// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.api.model

import com.google.gson.annotations.SerializedName

enum class IconCategory {
    @SerializedName("Instructor") INSTRUCTOR,
    @SerializedName("RoomObject") ROOM_OBJECT,
    @SerializedName("Other") OTHER,
    @SerializedName("Equipment") EQUIPMENT,
}

data class Icon(
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String,
    @SerializedName("category") val category: IconCategory,
)

enum class RoomLayoutGridCellContent {
    @SerializedName("Empty") EMPTY,
    @SerializedName("Spot") SPOT,
    @SerializedName("Instructor") INSTRUCTOR,
    @SerializedName("Other") OTHER,
}

data class Spot(
    @SerializedName("spotNumber") val spotNumber: Int,
    @SerializedName("isAvailable") val isAvailable: Boolean,
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("groupId") val groupId: String?,
)

data class RoomLayoutGridCell(
    @SerializedName("columnPosition") val columnPosition: Int,
    @SerializedName("rowPosition") val rowPosition: Int,
    @SerializedName("cellContent") val cellContent: RoomLayoutGridCellContent,
    @SerializedName("spot") val spot: Spot?,
    @SerializedName("iconId") val iconId: String?,
)

data class RoomLayoutGrid(
    @SerializedName("rows") val rows: Int,
    @SerializedName("columns") val columns: Int,
    @SerializedName("cells") val cells: List<RoomLayoutGridCell>?,
)

data class RoomLayoutGroup(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
)

data class RoomLayout(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("grid") val grid: RoomLayoutGrid,
    @SerializedName("groups") val groups: List<RoomLayoutGroup>?,
)

data class ReservedSpot(
    @SerializedName("spotNumber") val spotNumber: Int,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
)

data class Reservation(
    @SerializedName("id") val id: String,
    @SerializedName("spot") val spot: ReservedSpot,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sessionInstanceId") val sessionInstanceId: String?,
    @SerializedName("isConfirmed") val isConfirmed: Boolean,
    @SerializedName("expiresAt") val expiresAt: String?,
)

/** A class's layout with its reservations and the icons its cells use. */
data class RoomLayoutResponse(
    @SerializedName("roomLayout") val roomLayout: RoomLayout?,
    @SerializedName("reservations") val reservations: List<Reservation>?,
    @SerializedName("icons") val icons: List<Icon>?,
)

data class CreateReservationRequest(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("spotNumber") val spotNumber: String,
)

data class ConfirmReservationRequest(
    @SerializedName("visitId") val visitId: String,
    @SerializedName("spotNumber") val spotNumber: String?,
    @SerializedName("classInstanceId") val classInstanceId: String?,
    @SerializedName("clientId") val clientId: String?,
)

data class ApiError(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String?,
)

sealed class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /** The server answered [httpCode] with [error]. */
    class HttpException(val httpCode: Int, val error: ApiError) : ApiException("HTTP $httpCode ${error.code}: ${error.message}")

    class NetworkException(cause: Throwable) : ApiException(cause.message, cause)
}
