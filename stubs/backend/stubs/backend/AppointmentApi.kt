// Part of the stand-in backend: appointment session types, bookable times, appointment booking and cancelling.
package stubs.backend

import com.google.gson.JsonElement
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class AppointmentApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("v1/appointments/appointmenttypes") { call -> sessionLengths(call) }
        routes.get("Consumer/Schedules/Location/{locationId}/Appointments/StaffBookableTimeRanges") { call -> bookableTimes(call) }
        routes.post("Consumer/Schedules/Location/{locationId}/Appointments") { call -> book(call) }
        routes.get("rest/appointment/{visitId}") { call -> appointment(call) }
        routes.delete("rest/user/{userId}/CancelAppointmentVisit/{visitId}") { call -> cancel(call) }
    }

    private fun studioFor(call: Call, locationId: Long): Studio {
        val siteId = call.siteIdHeader() ?: throw badRequest("SiteId header is required")
        return state.studioAt(siteId, locationId) ?: throw notFound("Location $locationId of site $siteId")
    }

    private fun sessionLengths(call: Call): Reply {
        call.requireToken()
        val staffId = call.query("staffId")?.toLongOrNull()
        val ids = call.queryAll("sessionTypeIds").mapNotNull { it.toIntOrNull() }.toSet()
        val programIds = call.queryAll("programIds").mapNotNull { it.toIntOrNull() }.toSet()
        return Reply.ok(state.appointmentTypes
            .filter { (ids.isEmpty() || it.id in ids) && (staffId == null || staffId in it.staffIds) && (programIds.isEmpty() || it.programId in programIds) }
            .map {
                mapOf(
                    "id" to it.id, "timeLength" to it.minutes, "name" to it.name, "Description" to it.description,
                    "ProgramID" to it.programId, "ProgramName" to state.program(it.programId)?.name, "DefaultTimeLength" to it.minutes,
                )
            })
    }

    /** Free ranges of each staff member: working hours less their booked appointments, from now on. */
    fun freeRanges(studio: Studio, staffId: Long, day: LocalDate): List<Pair<LocalDateTime, LocalDateTime>> {
        var ranges = listOf(day.atTime(WORK_START) to day.atTime(WORK_END))
        val now = LocalDateTime.now(studio.zoneId)
        val busy = state.visits.filter { it.staffId == staffId && !it.cancelled && it.start.toLocalDate() == day } +
            state.classes.filter { it.staffId == staffId && it.start.toLocalDate() == day && !it.cancelled }
                .map { VisitRecord(0, "", VisitKind.CLASS, it.gymId, it.staffId, it.name, it.start, it.end) }
        for (taken in busy) {
            ranges = ranges.flatMap { (start, end) ->
                if (taken.end <= start || taken.start >= end) listOf(start to end)
                else listOfNotNull((start to taken.start).takeIf { taken.start > start }, (taken.end to end).takeIf { taken.end < end })
            }
        }
        return ranges.mapNotNull { (start, end) -> (maxOf(start, now.withSecond(0).withNano(0)) to end).takeIf { it.first < it.second } }
    }

    private fun bookableTimes(call: Call): Reply {
        call.requireToken()
        val studio = studioFor(call, call.pathLong("locationId"))
        val type = call.query("appointmentTypeId")?.toIntOrNull()?.let { state.appointmentType(it) } ?: throw badRequest("appointmentTypeId is required")
        val start = call.query("start")?.let { ScheduleApi.parseDate(it) } ?: LocalDate.now(studio.zoneId)
        val end = call.query("end")?.let { ScheduleApi.parseDate(it) } ?: start.plusDays(7)
        val daysAhead = (studio.settings["appointments_days_ahead"] as? Int ?: 7).toLong()
        val lastDay = minOf(end, LocalDate.now(studio.zoneId).plusDays(daysAhead))
        val requested = call.queryAll("staffId").mapNotNull { it.toLongOrNull() }.toSet()
        val staffIds = type.staffIds.filter { requested.isEmpty() || it in requested }
        val ranges = staffIds.associate { staffId ->
            staffId.toString() to generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(lastDay) }.associate { day ->
                day.toString() to freeRanges(studio, staffId, day)
                    .filter { java.time.Duration.between(it.first, it.second).toMinutes() >= type.minutes }
                    .map { (from, to) -> mapOf("StartDateTime" to from.format(ISO), "EndDateTime" to to.format(ISO)) }
            }.filterValues { it.isNotEmpty() }
        }
        return Reply.ok(
            mapOf(
                "StaffAppointmentTypes" to staffIds.associate { it.toString() to listOf(mapOf("Id" to type.id, "Duration" to type.minutes)) },
                "BookableTimeRanges" to ranges,
                // The times of day an appointment may start at: every quarter hour of the working day
                "ActiveTimes" to generateSequence(WORK_START) { it.plusMinutes(15) }.takeWhile { it < WORK_END }
                    .map { it.format(DateTimeFormatter.ofPattern("HH:mm:ss")) }.toList(),
            )
        )
    }

    private fun book(call: Call): Reply {
        // userId names a family member booked for; without one the signed-in user books for themself
        val account = call.query("userId")?.takeIf { it.isNotBlank() }?.let { call.requireUserActingFor(it) } ?: call.requireUser()
        val studio = studioFor(call, call.pathLong("locationId"))
        val requests = call.json().takeIf { it.isJsonArray }?.asJsonArray ?: throw badRequest("A list of appointments is required")
        val booked = linkedMapOf<String, Map<String, Any?>>()
        val errors = mutableListOf<String>()
        requests.forEachIndexed { index, element ->
            val request = element.asJsonObject
            val type = request.get("SessionTypeId")?.asInt?.let { state.appointmentType(it) }
            val staffId = request.get("StaffId")?.asLong
            val range = request.getAsJsonObject("TimeRange")
            val start = range?.get("Start")?.let { readDateTime(it) }
            val end = range?.get("End")?.let { readDateTime(it) } ?: type?.let { start?.plusMinutes(it.minutes.toLong()) }
            when {
                type == null -> errors += "Unknown session type ${request.get("SessionTypeId")}"
                staffId == null || staffId !in type.staffIds -> errors += "Staff $staffId does not give ${type.name}"
                start == null || end == null -> errors += "A start time is required"
                freeRanges(studio, staffId, start.toLocalDate()).none { !start.isBefore(it.first) && !end.isAfter(it.second) } ->
                    errors += "${start.format(ISO)} is no longer available"
                else -> {
                    val pass = state.usablePass(account.identityUserId, type.programId, start.toLocalDate())
                    if (pass == null) {
                        errors += "A pass for ${state.program(type.programId)?.name} is required"
                    } else {
                        if (state.product(pass.productId)?.isUnlimited == false) pass.sessionsRemaining -= 1
                        val visit = VisitRecord(
                            id = state.nextId(), identityUserId = account.identityUserId, kind = VisitKind.APPOINTMENT, gymId = studio.gymId,
                            staffId = staffId, name = type.name, start = start, end = end, appointmentTypeId = type.id,
                            notes = request.get("Notes")?.takeUnless { it.isJsonNull }?.asString, passId = pass.id,
                        )
                        state.visits += visit
                        booked[index.toString()] = mapOf(
                            "Id" to visit.id.toString(), "ProgramId" to type.programId.toString(), "AppointmentTypeId" to type.id.toString(),
                            "StaffId" to staffId.toString(), "LocationId" to studio.locationId.toString(), "ClientId" to account.clientId.toString(),
                            "TimeRange" to mapOf("Start" to calendarFields(start), "End" to calendarFields(end)),
                        )
                    }
                }
            }
        }
        return Reply(if (booked.isEmpty() && errors.isNotEmpty()) 409 else 200, mapOf("Appointments" to booked, "Requests" to emptyList<Any>(), "ErrorMessages" to errors))
    }

    /** [dateTime] in Gson's field-by-field form of a Calendar, as the app's TimeRange reads it. */
    private fun calendarFields(dateTime: LocalDateTime): Map<String, Int> = mapOf(
        "year" to dateTime.year, "month" to dateTime.monthValue - 1, "dayOfMonth" to dateTime.dayOfMonth,
        "hourOfDay" to dateTime.hour, "minute" to dateTime.minute, "second" to dateTime.second,
    )

    /** A date-time sent as an ISO string or as Gson's field-by-field form of a Calendar. */
    private fun readDateTime(element: JsonElement): LocalDateTime? = when {
        element.isJsonNull -> null
        element.isJsonPrimitive -> ScheduleApi.parseDateTime(element.asString)?.withZoneSameInstant(state.studios.first().zoneId)?.toLocalDateTime()
            ?: runCatching { LocalDateTime.parse(element.asString) }.getOrNull()
        element.isJsonObject -> element.asJsonObject.let { fields ->
            runCatching {
                LocalDateTime.of(
                    fields.get("year").asInt, fields.get("month").asInt + 1, fields.get("dayOfMonth").asInt,
                    fields.get("hourOfDay").asInt, fields.get("minute").asInt, fields.get("second")?.asInt ?: 0,
                )
            }.getOrNull()
        }
        else -> null
    }

    private fun appointment(call: Call): Reply {
        val account = call.requireUserActingFor(call.query("userId") ?: throw badRequest("userId is required"))
        val visit = state.visits.firstOrNull {
            it.id.toString() == call.path("visitId") && it.identityUserId == account.identityUserId && it.kind == VisitKind.APPOINTMENT
        } ?: throw notFound("Appointment ${call.path("visitId")}")
        val studio = state.studio(visit.gymId)!!
        val type = state.appointmentType(visit.appointmentTypeId!!)!!
        val member = state.staffMember(visit.staffId)!!
        val statuses = buildList {
            add(if (visit.cancelled) "Cancelled" else "Booked")
            if (!visit.cancelled && visit.start.isAfter(LocalDateTime.now(studio.zoneId).plusHours(24))) add("EarlyCancellable")
            else if (!visit.cancelled && visit.start.isAfter(LocalDateTime.now(studio.zoneId))) add("LateCancellable")
            else add("NotCancellable")
        }
        return Reply.ok(
            mapOf(
                "AppointmentTypeId" to type.id.toString(), "AppointmentTypeDescription" to type.description, "Name" to type.name,
                "Staff" to StudioApi.staffJson(member), "Statuses" to statuses, "VisitDataId" to visit.id.toString(), "Notes" to visit.notes,
                "SiteVisitId" to visit.id.toString(), "UserId" to account.connectId.toString(), "SiteName" to studio.siteName,
                "LocationName" to studio.name, "SiteLocationId" to studio.locationId.toString(), "SiteId" to studio.siteId.toString(),
                "Date" to visit.start.toLocalDate().toString(), "StartTime" to visit.start.format(ISO), "EndTime" to visit.end.format(ISO),
                "ProgramType" to "Appointment",
            )
        )
    }

    private fun cancel(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val visit = state.visits.firstOrNull {
            it.id.toString() == call.path("visitId") && it.identityUserId == account.identityUserId && it.kind == VisitKind.APPOINTMENT && !it.cancelled
        } ?: throw notFound("Appointment ${call.path("visitId")}")
        if (!visit.start.isAfter(LocalDateTime.now(state.studio(visit.gymId)!!.zoneId))) throw conflict(ScheduleApi.ERROR_CLASS_STARTED, "The appointment has started")
        val early = visit.start.isAfter(LocalDateTime.now(state.studio(visit.gymId)!!.zoneId).plusHours(24))
        visit.cancelled = true
        if (early) visit.passId?.let { id -> state.passes.firstOrNull { it.id == id } }?.let { it.sessionsRemaining += 1 }
        return Reply.empty(200)
    }

    companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val WORK_START: LocalTime = LocalTime.of(9, 0)
        val WORK_END: LocalTime = LocalTime.of(17, 0)
    }
}
