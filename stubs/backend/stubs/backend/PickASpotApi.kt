// Part of the stand-in backend: pick-a-spot room layouts and spot reservations of classes.
package stubs.backend

import java.time.Instant
import java.time.format.DateTimeFormatter

class PickASpotApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("$CLASS_PATH/roomlayout") { call -> roomLayout(call) }
        routes.get("$CLASS_PATH/reservations") { call -> clientReservations(call) }
        routes.post("$CLASS_PATH/reservations") { call -> reserve(call) }
        routes.get("$LOCATION_PATH/visits/{visitId}/reservation") { call -> visitReservation(call) }
        routes.put("$LOCATION_PATH/reservations/{reservationId}/confirmation") { call -> confirm(call) }
    }

    /** A room's grid: [rows] rows of [columns] spots, below the instructor's row. */
    private class Layout(val id: String, val name: String, val rows: Int, val columns: Int)

    /** Rooms of the downtown studio have a layout; the other studio's rooms do not offer picking a spot. */
    private fun layoutOf(scheduled: ScheduledClass): Layout? {
        if (scheduled.gymId != 7101L) return null
        return when (scheduled.room) {
            "Studio A" -> Layout("layout-${scheduled.gymId}-a", "Studio A", (scheduled.capacity + 3) / 4, 4)
            "Studio B" -> Layout("layout-${scheduled.gymId}-b", "Studio B", 1, scheduled.capacity)
            else -> null
        }
    }

    private fun failure(status: Int, code: String, message: String) = HttpFailure(status, mapOf("code" to code, "message" to message))

    /** The class of the path, which must take place at the path's site and location. */
    private fun classOf(call: Call): ScheduledClass {
        val scheduled = call.path("classId").toLongOrNull()?.let { state.scheduledClass(it) }
        val studio = scheduled?.let { state.studio(it.gymId) }
        if (scheduled == null || studio == null || studio.siteId.toString() != call.path("siteId") || studio.locationId.toString() != call.path("locationId")) {
            throw failure(404, "ClassNotFound", "Class ${call.path("classId")} is not at this location")
        }
        return scheduled
    }

    /** The client of a pick-a-spot call; a signed-in caller may act only for themself or their family. */
    private fun clientAccount(call: Call, clientId: String?): UserAccount {
        call.requireToken()
        val account = clientId?.trim()?.toLongOrNull()?.let { state.userByClientId(it) }
            ?: throw failure(404, "ClientNotFound", "Client $clientId was not found")
        if (call.token()?.identityUserId != null) call.requireUserActingFor(account.identityUserId)
        return account
    }

    /** Held reservations until they expire; confirmed ones while their visit stands. */
    private fun isActive(reservation: SpotReservationRecord): Boolean =
        if (reservation.confirmed) {
            state.visits.any { it.id == reservation.visitId && !it.cancelled }
        } else {
            reservation.expiresAt > backend.clock()
        }

    private fun activeReservations(classId: Long): List<SpotReservationRecord> {
        state.spotReservations.removeAll { !isActive(it) }
        return state.spotReservations.filter { it.classId == classId }
    }

    /** Spots taken by the class's other registrations, counted from the back of the room. */
    private fun blockedSpots(scheduled: ScheduledClass): Set<Int> =
        (scheduled.capacity downTo 1).take(scheduled.otherRegistrations).toSet()

    private fun reservationJson(reservation: SpotReservationRecord): Map<String, Any?> {
        val scheduled = state.scheduledClass(reservation.classId)!!
        return mapOf(
            "id" to reservation.id,
            "spot" to mapOf(
                "spotNumber" to reservation.spotNumber,
                "startTime" to scheduled.start.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "endTime" to scheduled.end.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
            ),
            "sessionId" to scheduled.classScheduleId.toString(),
            "sessionInstanceId" to scheduled.id.toString(),
            "isConfirmed" to reservation.confirmed,
            "expiresAt" to if (reservation.confirmed) null else Instant.ofEpochMilli(reservation.expiresAt).toString(),
        )
    }

    private fun roomLayout(call: Call): Reply {
        call.requireToken()
        val scheduled = classOf(call)
        val layout = layoutOf(scheduled) ?: return Reply.ok(mapOf("roomLayout" to null, "reservations" to emptyList<Any>(), "icons" to emptyList<Any>()))
        val blocked = blockedSpots(scheduled)
        val cells = mutableListOf<Map<String, Any?>>()
        cells += mapOf("columnPosition" to (layout.columns - 1) / 2, "rowPosition" to 0, "cellContent" to "Instructor", "spot" to null, "iconId" to INSTRUCTOR_ICON)
        for (number in 1..scheduled.capacity) {
            val index = number - 1
            cells += mapOf(
                "columnPosition" to index % layout.columns,
                "rowPosition" to 1 + index / layout.columns,
                "cellContent" to "Spot",
                "spot" to mapOf("spotNumber" to number, "isAvailable" to (number !in blocked), "isEnabled" to true, "groupId" to null),
                "iconId" to BIKE_ICON,
            )
        }
        cells += mapOf("columnPosition" to layout.columns - 1, "rowPosition" to 0, "cellContent" to "Other", "spot" to null, "iconId" to FAN_ICON)
        return Reply.ok(
            mapOf(
                "roomLayout" to mapOf(
                    "id" to layout.id,
                    "name" to layout.name,
                    "description" to "${layout.name} at ${state.studio(scheduled.gymId)!!.name}",
                    "grid" to mapOf("rows" to layout.rows + 1, "columns" to layout.columns, "cells" to cells),
                    "groups" to emptyList<Any>(),
                ),
                "reservations" to activeReservations(scheduled.id).map { reservationJson(it) },
                "icons" to listOf(
                    mapOf("id" to INSTRUCTOR_ICON, "image" to "https://img.studio.example/icons/instructor.svg", "category" to "Instructor"),
                    mapOf("id" to BIKE_ICON, "image" to "https://img.studio.example/icons/bike.svg", "category" to "Equipment"),
                    mapOf("id" to FAN_ICON, "image" to "https://img.studio.example/icons/fan.svg", "category" to "RoomObject"),
                ),
            )
        )
    }

    private fun clientReservations(call: Call): Reply {
        val scheduled = classOf(call)
        val account = clientAccount(call, call.query("clientId"))
        layoutOf(scheduled) ?: throw failure(404, "ClassNotFound", "Class ${scheduled.id} has no room layout")
        return Reply.ok(activeReservations(scheduled.id).filter { it.clientId == account.clientId }.map { reservationJson(it) })
    }

    /** Checks that [spotNumber] is a free spot of the class's room, leaving out the reservation [except]. */
    private fun checkSpotFree(scheduled: ScheduledClass, spotNumber: Int, except: SpotReservationRecord?) {
        if (spotNumber !in 1..scheduled.capacity) throw failure(400, "SpotNumberNotFoundInRoomLayout", "Spot $spotNumber is not in the room")
        if (spotNumber in blockedSpots(scheduled) || activeReservations(scheduled.id).any { it !== except && it.spotNumber == spotNumber }) {
            throw failure(409, "SpotNumberIsAlreadyReserved", "Spot $spotNumber is already taken")
        }
    }

    /** Holds a spot for the client for a few minutes, replacing the client's earlier hold in the class. */
    private fun reserve(call: Call): Reply {
        val scheduled = classOf(call)
        val body = call.jsonObject()
        val account = clientAccount(call, body.get("clientId")?.takeUnless { it.isJsonNull }?.asString)
        layoutOf(scheduled) ?: throw failure(404, "ClassNotFound", "Class ${scheduled.id} has no room layout")
        val spotNumber = body.get("spotNumber")?.takeUnless { it.isJsonNull }?.asString?.trim()?.toIntOrNull()
            ?: throw failure(400, "SpotNumberNotFoundInRoomLayout", "spotNumber is required")
        val mine = activeReservations(scheduled.id).filter { it.clientId == account.clientId }
        if (mine.any { it.confirmed }) throw failure(409, "ReservationHasAlreadyBeenConfirmed", "The client already has a spot in this class")
        checkSpotFree(scheduled, spotNumber, null)
        state.spotReservations.removeAll { it in mine }
        val reservation = SpotReservationRecord(
            id = "r-${state.nextId()}", classId = scheduled.id, clientId = account.clientId, spotNumber = spotNumber,
            expiresAt = backend.clock() + HOLD_MILLIS,
        )
        state.spotReservations += reservation
        return Reply.created(reservationJson(reservation))
    }

    private fun visitReservation(call: Call): Reply {
        call.requireToken()
        val visitId = call.pathLong("visitId")
        val visit = state.visits.firstOrNull { it.id == visitId } ?: throw failure(404, "ReservationNotFound", "Visit $visitId was not found")
        if (call.token()?.identityUserId != null) call.requireUserActingFor(visit.identityUserId)
        val studio = state.studio(visit.gymId)
        if (studio == null || studio.siteId.toString() != call.path("siteId") || studio.locationId.toString() != call.path("locationId")) {
            throw failure(404, "ReservationNotFound", "Visit $visitId is not at this location")
        }
        val reservation = visit.classId?.let { classId -> activeReservations(classId).firstOrNull { it.confirmed && it.visitId == visitId } }
            ?: throw failure(404, "ReservationNotFound", "Visit $visitId has no spot")
        return Reply.ok(reservationJson(reservation))
    }

    /** Ties a held spot to the booked visit; a different spot number moves the hold to that spot first. */
    private fun confirm(call: Call): Reply {
        call.requireToken()
        val id = call.path("reservationId")
        val known = state.spotReservations.firstOrNull { it.id == id } ?: throw failure(404, "ReservationNotFound", "Reservation $id was not found")
        if (known.confirmed) throw failure(409, "ReservationHasAlreadyBeenConfirmed", "Reservation $id is already confirmed")
        if (!isActive(known)) {
            state.spotReservations.remove(known)
            throw failure(410, "ReservationHasExpired", "Reservation $id has expired")
        }
        val scheduled = state.scheduledClass(known.classId)!!
        val studio = state.studio(scheduled.gymId)!!
        if (studio.siteId.toString() != call.path("siteId") || studio.locationId.toString() != call.path("locationId")) {
            throw failure(404, "ReservationNotFound", "Reservation $id is not at this location")
        }
        val account = clientAccount(call, known.clientId.toString())
        val body = call.jsonObject()
        body.get("clientId")?.takeUnless { it.isJsonNull }?.asString?.let {
            if (it.trim() != known.clientId.toString()) throw failure(404, "ReservationNotFound", "Reservation $id is not held for client $it")
        }
        val visitId = body.get("visitId")?.takeUnless { it.isJsonNull }?.asString?.trim()?.toLongOrNull() ?: throw badRequest("visitId is required")
        state.visits.firstOrNull { it.id == visitId && it.classId == scheduled.id && it.identityUserId == account.identityUserId && !it.cancelled }
            ?: throw failure(404, "ReservationNotFound", "Visit $visitId is not a booking of client ${known.clientId} in class ${scheduled.id}")
        val spotNumber = body.get("spotNumber")?.takeUnless { it.isJsonNull }?.asString?.trim()?.toIntOrNull()
        if (spotNumber != null && spotNumber != known.spotNumber) {
            checkSpotFree(scheduled, spotNumber, known)
            known.spotNumber = spotNumber
        }
        known.visitId = visitId
        known.confirmed = true
        return Reply.ok(reservationJson(known))
    }

    companion object {
        const val LOCATION_PATH = "pickaspot/v1/sites/{siteId}/locations/{locationId}"
        const val CLASS_PATH = "$LOCATION_PATH/classes/{classId}"
        const val HOLD_MILLIS = 5 * 60 * 1000L
        const val INSTRUCTOR_ICON = "icon-instructor"
        const val BIKE_ICON = "icon-bike"
        const val FAN_ICON = "icon-fan"
    }
}
