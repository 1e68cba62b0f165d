// Part of the stand-in backend: class schedule, class booking and waitlists, visits and the home screen modules.
package stubs.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScheduleApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("Consumer/Classes") { call -> classes(call) }
        routes.post("Consumer/Users/{userId}/Classes") { call -> bookClass(call) }
        routes.delete("Consumer/Users/{userId}/Classes/{visitId}") { call -> cancelBooking(call) }
        routes.post("Consumer/Users/{userId}/Waitlist") { call -> addToWaitlist(call) }
        routes.delete("Consumer/Users/{userId}/Waitlist/{waitlistId}") { call -> leaveWaitlist(call) }
        routes.get("v1/users/{userId}/visits") { call -> visits(call) }
        routes.get("v1/users/{userId}/visits/{visitId}/cancel") { call -> previewCancel(call) }
        routes.put("Users/Visits/{visitId}/Classes") { call -> signIn(call) }
        routes.get("v1/home/modules/{gymId}") { call -> homeModules(call) }
    }

    private fun now(studio: Studio?): LocalDateTime = LocalDateTime.now(studio?.zoneId ?: state.studios.first().zoneId)

    /** The public schedule of a site; with a userId the signed-in viewer's bookings are marked. */
    private fun classes(call: Call): Reply {
        val siteId = call.siteIdHeader() ?: throw badRequest("SiteId header is required")
        val viewer = call.query("userId")?.takeIf { it.isNotBlank() }?.let { call.requireUserActingFor(it) }
        val locationId = call.query("locationId")?.toLongOrNull()
        val programIds = call.queryAll("programIds").mapNotNull { it.toIntOrNull() }.toSet()
        val staffIds = call.queryAll("staffIds").mapNotNull { it.toLongOrNull() }.toSet()
        val classDescriptionIds = call.queryAll("classDescriptionIds").mapNotNull { it.toLongOrNull() }.toSet()
        val start = call.query("startDate")?.let { parseDate(it) } ?: LocalDate.now(state.studios.first().zoneId)
        val end = call.query("endDate")?.let { parseDate(it) } ?: start.plusDays(7)
        val pageSize = call.query("pageSize")?.toIntOrNull() ?: 500
        val studios = state.studios.filter { it.siteId == siteId && (locationId == null || it.locationId == locationId) }
        if (studios.isEmpty()) throw notFound("Site $siteId")
        val found = state.classes.filter { scheduled ->
            studios.any { it.gymId == scheduled.gymId } &&
                (programIds.isEmpty() || scheduled.programId in programIds) &&
                (staffIds.isEmpty() || scheduled.staffId in staffIds) &&
                (classDescriptionIds.isEmpty() || scheduled.classScheduleId in classDescriptionIds) &&
                !scheduled.start.toLocalDate().isBefore(start) && !scheduled.start.toLocalDate().isAfter(end)
        }.sortedBy { it.start }.take(pageSize)
        return Reply.ok(found.map { classJson(it, viewer) })
    }

    fun classJson(scheduled: ScheduledClass, viewer: UserAccount?): Map<String, Any?> {
        val studio = state.studio(scheduled.gymId)!!
        val member = state.staffMember(scheduled.staffId)!!
        val program = state.program(scheduled.programId)!!
        val booked = viewer?.let { account -> state.visits.firstOrNull { it.classId == scheduled.id && it.identityUserId == account.identityUserId && !it.cancelled } }
        val waiting = viewer?.let { account -> state.waitlist.firstOrNull { it.classId == scheduled.id && it.identityUserId == account.identityUserId } }
        val full = state.isFull(scheduled)
        val started = !scheduled.start.isAfter(now(studio))
        val outsideWindow = scheduled.start.toLocalDate().isAfter(LocalDate.now(studio.zoneId).plusDays(((studio.settings["classes_days_ahead"] as? Int) ?: 7).toLong()))
        val requiresPayment = viewer != null && state.usablePass(viewer.identityUserId, scheduled.programId, scheduled.start.toLocalDate()) == null
        val bookable = !scheduled.cancelled && !started && !outsideWindow && booked == null && !full
        return mapOf(
            "Id" to scheduled.id,
            "ProgramId" to program.id,
            "ClassTypeId" to scheduled.programId,
            "ClassDescriptionId" to scheduled.classScheduleId,
            "Name" to scheduled.name,
            "Description" to scheduled.description,
            "Capacity" to scheduled.capacity,
            "NumberRegistered" to state.bookedCount(scheduled.id),
            "WaitlistID" to (waiting?.id ?: 0),
            // The class's waitlist position counts the clients ahead (0 for the first)
            "WaitlistPosition" to (waiting?.let { state.waitlistPosition(it) - 1 } ?: 0),
            "Visits" to listOfNotNull(booked).map {
                mapOf(
                    "Id" to it.id, "SiteVisitId" to it.id, "ClassName" to it.name, "LivestreamLink" to scheduled.livestreamLink,
                    "StartTime" to it.start.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                    "EndTime" to it.end.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                )
            },
            "Location" to locationJson(studio),
            "Room" to mapOf("Id" to (if (scheduled.room == "Studio B") 2 else 1), "Name" to scheduled.room),
            "Staff" to StudioApi.staffJson(member),
            "Substitute" to false,
            "Status" to mapOf("Id" to statusId(scheduled, booked != null, full), "Name" to statusName(scheduled, booked != null, full)),
            "OriginalBookabilityStatusId" to statusId(scheduled, false, full),
            "ContentFormats" to scheduled.contentFormats,
            "Date" to scheduled.start.toLocalDate().toString(),
            "StartTime" to scheduled.start.toLocalTime().format(TIME),
            "EndTime" to scheduled.end.toLocalTime().format(TIME),
            "IsCanceled" to scheduled.cancelled,
            "IsSignedIn" to (booked?.signedIn ?: false),
            "IsBooked" to (booked != null),
            "IsBookable" to bookable,
            "IsWaitlistable" to (!scheduled.cancelled && !started && full && booked == null && waiting == null),
            "IsFull" to full,
            "IsBookedAtThisTime" to (viewer != null && state.activeVisitsOf(viewer.identityUserId).any { it.classId != scheduled.id && it.start < scheduled.end && scheduled.start < it.end }),
            "IsOverlappingWaitlist" to false,
            "IsOutsideWindow" to outsideWindow,
            "IsPrereqUnmet" to false,
            "IsCrossRegional" to false,
            "RequiresPayment" to requiresPayment,
        )
    }

    private fun statusId(scheduled: ScheduledClass, booked: Boolean, full: Boolean) = when {
        scheduled.cancelled -> 5
        booked -> 2
        full -> 3
        else -> 1
    }

    private fun statusName(scheduled: ScheduledClass, booked: Boolean, full: Boolean) = when {
        scheduled.cancelled -> "Cancelled"
        booked -> "Booked"
        full -> "Full"
        else -> "Bookable"
    }

    private fun bookClass(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val classId = call.jsonObject().get("classId")?.asLong ?: throw badRequest("classId is required")
        val scheduled = state.scheduledClass(classId) ?: throw notFound("Class $classId")
        val studio = state.studio(scheduled.gymId)!!
        call.siteIdHeader()?.let { if (it != studio.siteId) throw notFound("Class $classId at site $it") }
        val visit = book(account, scheduled)
        return Reply.created(mapOf("visitId" to visit.id, "classId" to scheduled.id, "passId" to visit.passId))
    }

    /** Books [account] into [scheduled], paying with a pass; the rules of the schedule's booking engine. */
    fun book(account: UserAccount, scheduled: ScheduledClass): VisitRecord {
        val studio = state.studio(scheduled.gymId)!!
        if (scheduled.cancelled) throw conflict(ERROR_CLASS_CANCELLED, "The class was cancelled")
        if (!scheduled.start.isAfter(now(studio))) throw conflict(ERROR_CLASS_STARTED, "The class has already started")
        if (state.visits.any { it.classId == scheduled.id && it.identityUserId == account.identityUserId && !it.cancelled }) {
            throw conflict(ERROR_ALREADY_BOOKED, "You are already booked into this class")
        }
        if (state.isFull(scheduled)) throw conflict(ERROR_CLASS_FULL, "The class is full; join the waitlist")
        val pass = state.usablePass(account.identityUserId, scheduled.programId, scheduled.start.toLocalDate())
            ?: throw HttpFailure(402, mapOf("ErrorCode" to ERROR_PAYMENT_REQUIRED, "Message" to "A pass for ${state.program(scheduled.programId)?.name} is required"))
        if (state.product(pass.productId)?.isUnlimited == false) pass.sessionsRemaining -= 1
        state.waitlist.removeAll { it.classId == scheduled.id && it.identityUserId == account.identityUserId }
        val visit = VisitRecord(
            id = state.nextId(), identityUserId = account.identityUserId, kind = VisitKind.CLASS, gymId = scheduled.gymId,
            staffId = scheduled.staffId, name = scheduled.name, start = scheduled.start, end = scheduled.end,
            classId = scheduled.id, passId = pass.id,
        )
        state.visits += visit
        return visit
    }

    private fun cancelBooking(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val visit = state.visits.firstOrNull {
            it.id == call.pathLong("visitId") && it.identityUserId == account.identityUserId && it.kind == VisitKind.CLASS && !it.cancelled
        } ?: throw notFound("Booking ${call.path("visitId")}")
        cancel(visit)
        return Reply.empty(200)
    }

    /** Cancels a visit: an early cancellation gives the session back, and the class's first waitlisted client moves in. */
    fun cancel(visit: VisitRecord) {
        val studio = state.studio(visit.gymId)
        if (!visit.start.isAfter(now(studio))) throw conflict(ERROR_CLASS_STARTED, "A visit that has started cannot be cancelled")
        val early = cancellability(visit) == CANCELLABLE
        visit.cancelled = true
        if (early) {
            visit.passId?.let { passId -> state.passes.firstOrNull { it.id == passId } }
                ?.takeIf { state.product(it.productId)?.isUnlimited == false }
                ?.let { it.sessionsRemaining += 1 }
        }
        val scheduled = visit.classId?.let { state.scheduledClass(it) } ?: return
        state.waitlist.filter { it.classId == scheduled.id }.sortedBy { it.createdAt }.firstNotNullOfOrNull { entry ->
            state.user(entry.identityUserId)?.let { waiting -> runCatching { book(waiting, scheduled) }.getOrNull() }
        }
    }

    private fun addToWaitlist(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val classId = call.jsonObject().get("classId")?.asLong ?: throw badRequest("classId is required")
        val scheduled = state.scheduledClass(classId) ?: throw notFound("Class $classId")
        if (!state.isFull(scheduled)) throw conflict(ERROR_NOT_FULL, "The class has open spots; book it instead")
        if (state.visits.any { it.classId == classId && it.identityUserId == account.identityUserId && !it.cancelled }) {
            throw conflict(ERROR_ALREADY_BOOKED, "You are already booked into this class")
        }
        if (state.waitlist.any { it.classId == classId && it.identityUserId == account.identityUserId }) {
            throw conflict(ERROR_ALREADY_WAITLISTED, "You are already on the waitlist")
        }
        val entry = WaitlistEntry(state.nextId(), account.identityUserId, classId, backend.clock())
        state.waitlist += entry
        return Reply.created(mapOf("waitlistId" to entry.id, "visitId" to entry.id, "position" to state.waitlistPosition(entry)))
    }

    private fun leaveWaitlist(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val id = call.pathLong("waitlistId")
        val removed = state.waitlist.removeAll { it.id == id && it.identityUserId == account.identityUserId }
        if (!removed) throw notFound("Waitlist entry $id")
        return Reply.empty(200)
    }

    private fun cancellability(visit: VisitRecord): Int {
        val studio = state.studio(visit.gymId)
        val lateHours = state.siteSettings[studio?.siteId]?.firstOrNull { it.second == "LateCancelHours" }?.third as? Int ?: 12
        val now = now(studio)
        return when {
            visit.cancelled || !visit.start.isAfter(now) || visit.signedIn -> NOT_CANCELLABLE
            visit.start.isBefore(now.plusHours(lateHours.toLong())) -> CANCELLABLE_LATE
            else -> CANCELLABLE
        }
    }

    private fun cancellabilityName(visit: VisitRecord) = when (cancellability(visit)) {
        CANCELLABLE -> "EarlyCancellable"
        CANCELLABLE_LATE -> "LateCancellable"
        else -> "NotCancellable"
    }

    private fun visits(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val includeClasses = call.query("includeClasses")?.toBoolean() ?: true
        val includeAppointments = call.query("includeAppointments")?.toBoolean() ?: true
        val includeWaitlist = call.query("includeWaitlist")?.toBoolean() ?: false
        val after = call.query("afterTimeFrame")?.let { parseDateTime(it) }
        val before = call.query("beforeTimeFrame")?.let { parseDateTime(it) }
        val page = (call.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val perPage = (call.query("itemsPerPage")?.toIntOrNull() ?: 7).coerceIn(1, 200)
        val checkInStatus = call.query("checkInStatus")
        val descending = call.queryAll("orderBy").any { it.startsWith("-") }

        val entries = mutableListOf<Pair<LocalDateTime, Map<String, Any?>>>()
        state.activeVisitsOf(account.identityUserId).filter {
            (it.kind == VisitKind.CLASS && includeClasses) || (it.kind == VisitKind.APPOINTMENT && includeAppointments)
        }.filter { visit ->
            when (checkInStatus?.lowercase()) {
                null -> true
                "issignedin", "signedin", "signed_in", "checkedin" -> visit.signedIn
                else -> !visit.signedIn
            }
        }.forEach { entries += it.start to visitJson(it, null) }
        if (includeWaitlist && includeClasses) {
            state.waitlist.filter { it.identityUserId == account.identityUserId }.forEach { entry ->
                val scheduled = state.scheduledClass(entry.classId) ?: return@forEach
                val pseudo = VisitRecord(entry.id, account.identityUserId, VisitKind.CLASS, scheduled.gymId, scheduled.staffId, scheduled.name, scheduled.start, scheduled.end, classId = scheduled.id)
                entries += scheduled.start to visitJson(pseudo, entry)
            }
        }
        val filtered = entries.filter { (start, _) ->
            val studioZone = state.studios.first().zoneId
            val zoned = start.atZone(studioZone)
            (after == null || !zoned.isBefore(after)) && (before == null || !zoned.isAfter(before))
        }.let { list -> if (descending) list.sortedByDescending { it.first } else list.sortedBy { it.first } }
        val pageCount = (filtered.size + perPage - 1) / perPage
        return Reply.ok(
            mapOf(
                "ResultCount" to filtered.size,
                "PageCount" to pageCount,
                "PageSize" to perPage,
                "CurrentPage" to page,
                "Results" to filtered.drop((page - 1) * perPage).take(perPage).map { it.second },
            )
        )
    }

    fun visitJson(visit: VisitRecord, waitlistEntry: WaitlistEntry?): Map<String, Any?> {
        val studio = state.studio(visit.gymId)!!
        val member = state.staffMember(visit.staffId)
        val reviews = state.reviews.filter { it.staffId == visit.staffId }
        return mapOf(
            "programType" to if (visit.kind == VisitKind.CLASS) "Class" else "Appointment",
            "name" to visit.name,
            "description" to (visit.classId?.let { state.scheduledClass(it)?.description } ?: visit.appointmentTypeId?.let { state.appointmentType(it)?.description }),
            "siteVisitId" to visit.id,
            "date" to visit.start.toLocalDate().toString(),
            "startTime" to visit.start.toLocalTime().format(TIME),
            "endTime" to visit.end.toLocalTime().format(TIME),
            "location" to homeLocationJson(studio),
            "staff" to member?.let { staffCamel(it) },
            "maskStaff" to false,
            "classVisitDetails" to visit.classId?.let { classId ->
                mapOf(
                    "classId" to state.scheduledClass(classId)?.classScheduleId,
                    "classInstanceId" to classId,
                    "signedIn" to visit.signedIn,
                    "hasSubstituteStaff" to false,
                    "waitlisting" to waitlistEntry?.let { mapOf("id" to it.id, "position" to state.waitlistPosition(it)) },
                    "totalReviews" to reviews.size,
                    "averageReviewRating" to if (reviews.isEmpty()) null else reviews.map { it.rating }.average().toFloat(),
                    "cancellabilityStatus" to if (waitlistEntry != null) "EarlyCancellable" else cancellabilityName(visit),
                    "contentFormats" to (state.scheduledClass(classId)?.contentFormats ?: listOf("InPerson")),
                    "livestreamMeetingLink" to state.scheduledClass(classId)?.livestreamLink,
                )
            },
            "appointmentDetails" to visit.appointmentTypeId?.let { typeId ->
                mapOf(
                    "appointmentTypeId" to typeId,
                    "visitDataId" to visit.id,
                    "typeGroup" to (state.appointmentType(typeId)?.programId ?: 0),
                    "statuses" to listOf(mapOf("AppointmentStatusCode" to cancellabilityCode(visit), "AppointmentStatus" to cancellabilityName(visit))),
                    "notes" to visit.notes,
                )
            },
        )
    }

    private fun cancellabilityCode(visit: VisitRecord) = when (cancellability(visit)) {
        CANCELLABLE -> 6
        CANCELLABLE_LATE -> 7
        else -> 8
    }

    private fun previewCancel(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val visit = state.visits.firstOrNull { it.id == call.pathLong("visitId") && it.identityUserId == account.identityUserId }
            ?: throw notFound("Visit ${call.path("visitId")}")
        // The preview's codes: 0 started or not cancellable here, 1 early, 2 late, 3 already cancelled
        val code = when {
            visit.cancelled -> 3
            else -> when (cancellability(visit)) {
                CANCELLABLE -> 1
                CANCELLABLE_LATE -> 2
                else -> 0
            }
        }
        return Reply.ok(mapOf("IsCancellable" to code))
    }

    private fun signIn(call: Call): Reply {
        val account = call.requireUser()
        val visitId = call.pathLong("visitId")
        val visit = state.visits.firstOrNull {
            it.id == visitId && !it.cancelled && (it.identityUserId == account.identityUserId || it.identityUserId in account.relatedUserIds)
        } ?: throw notFound("Visit $visitId")
        val studio = state.studio(visit.gymId)
        if (now(studio).isBefore(visit.start.minusHours(1))) throw conflict(ERROR_TOO_EARLY, "Sign-in opens one hour before the class")
        visit.signedIn = true
        return Reply.empty(200)
    }

    private fun homeModules(call: Call): Reply {
        val studio = state.studio(call.pathLong("gymId")) ?: throw notFound("Gym ${call.path("gymId")}")
        val account = call.query("userId")?.takeIf { it.isNotBlank() }?.let { call.requireUserActingFor(it) }
        val now = now(studio)
        val modules = mutableListOf<Map<String, Any?>>()
        modules += module("welcome-message", mapOf("title" to "Welcome${account?.let { ", ${it.firstName}" } ?: ""}!", "body" to "Ride with us at ${studio.name}."))
        if (account != null) {
            val mine = state.activeVisitsOf(account.identityUserId).filter { it.gymId == studio.gymId }
            // One next visit: the member's soonest class or appointment
            val next = mine.filter { it.start.isAfter(now) }.minByOrNull { it.start }
            val nextClass = next?.takeIf { it.kind == VisitKind.CLASS }
            val nextAppointment = next?.takeIf { it.kind == VisitKind.APPOINTMENT }
            val lastClass = mine.filter { it.kind == VisitKind.CLASS && !it.start.isAfter(now) }.maxByOrNull { it.start }
            nextClass?.let {
                modules += module("upcoming-class-visit", mapOf(
                    "visitId" to it.id, "enrollmentStatus" to "Booked", "cancellabilityStatus" to cancellabilityName(it),
                    "scheduleInstance" to classInstance(state.scheduledClass(it.classId!!)!!),
                ))
            }
            nextAppointment?.let {
                modules += module("upcoming-appointment-visit", mapOf(
                    "visitId" to it.id, "enrollmentStatus" to "Booked", "cancellabilityStatus" to cancellabilityName(it),
                    "scheduleInstance" to appointmentInstance(it, studio),
                ))
            }
            if (nextClass == null && nextAppointment == null) modules += module("no-upcoming-visits", emptyMap<String, Any>())
            lastClass?.let { visit ->
                val review = state.reviews.firstOrNull { it.visitId == visit.id && it.identityUserId == account.identityUserId }
                modules += module("last-class-visit", mapOf(
                    "visitId" to visit.id,
                    "review" to review?.let { mapOf("reviewId" to it.id, "rating" to it.rating, "body" to it.text) },
                    "scheduleInstance" to classInstance(state.scheduledClass(visit.classId!!)!!),
                ))
            }
            mine.filter { it.kind == VisitKind.APPOINTMENT && !it.start.isAfter(now) }.maxByOrNull { it.start }?.let { visit ->
                val review = state.reviews.firstOrNull { it.visitId == visit.id && it.identityUserId == account.identityUserId }
                modules += module("last-appointment-visit", mapOf(
                    "visitId" to visit.id,
                    "review" to review?.let { mapOf("reviewId" to it.id, "rating" to it.rating, "body" to it.text) },
                    "scheduleInstance" to appointmentInstance(visit, studio),
                ))
            }
            // The member's own upcoming classes: the ones booked, and the ones waited for with their waitlist entry
            val booked = mine.filter { it.kind == VisitKind.CLASS && it.start.isAfter(now) }.map { state.scheduledClass(it.classId!!)!! to null }
            val waiting = state.waitlist.filter { it.identityUserId == account.identityUserId }.map { state.scheduledClass(it.classId)!! to it }
                .filter { (scheduled, _) -> scheduled.gymId == studio.gymId && scheduled.start.isAfter(now) && !scheduled.cancelled }
            val upcoming = (booked + waiting).sortedBy { it.first.start }
            // As on a class, the waitlist position counts the clients ahead
            modules += module("upcoming-classes", mapOf("hasMoreClasses" to (upcoming.size > 5), "classes" to upcoming.take(5).map { (scheduled, entry) ->
                classInstance(scheduled) + ("waitlisting" to entry?.let { mapOf("id" to it.id, "position" to state.waitlistPosition(it) - 1) })
            }))
        }
        if (studio.settings["enable_video_tab"] == true) {
            modules += module("new-videos", mapOf("videos" to state.videos.sortedByDescending { it.uploaded }.take(3).map { video ->
                mapOf(
                    "videoId" to video.id, "imageUrl" to "https://img.studio.example/videos/${video.id}.jpg", "difficulty" to video.difficulty,
                    "title" to video.title, "instructorName" to state.staffMember(video.staffId)?.name,
                    "categoryName" to state.videoCategories.firstOrNull { it.id == video.categoryId }?.name, "durationInSeconds" to video.durationSeconds,
                )
            }))
        }
        return Reply.ok(mapOf("homeModules" to modules))
    }

    private fun module(type: String, data: Map<String, Any?>) = mapOf("type" to type, "moduleData" to data)

    private fun classInstance(scheduled: ScheduledClass): Map<String, Any?> {
        val studio = state.studio(scheduled.gymId)!!
        val full = state.isFull(scheduled)
        return mapOf(
            "classInstanceId" to scheduled.id,
            "contentFormats" to scheduled.contentFormats,
            "livestreamMeetingLink" to scheduled.livestreamLink,
            "programType" to "Class",
            "bookableStatus" to mapOf("type" to statusId(scheduled, false, full), "value" to statusName(scheduled, false, full)),
            "name" to scheduled.name,
            "date" to scheduled.start.toLocalDate().toString(),
            "startTime" to scheduled.start.toLocalTime().format(TIME),
            "durationInMinutes" to scheduled.durationMinutes,
            "location" to homeLocationJson(studio),
            "staff" to state.staffMember(scheduled.staffId)?.let { staffCamel(it) },
        )
    }

    private fun appointmentInstance(visit: VisitRecord, studio: Studio) = mapOf(
        "appointmentId" to visit.id,
        "name" to visit.name,
        "date" to visit.start.toLocalDate().toString(),
        "startTime" to visit.start.toLocalTime().format(TIME),
        "durationInMinutes" to java.time.Duration.between(visit.start, visit.end).toMinutes(),
        "location" to homeLocationJson(studio),
        "staff" to state.staffMember(visit.staffId)?.let { staffCamel(it) },
    )

    companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

        const val CANCELLABLE = 0
        const val CANCELLABLE_LATE = 1
        const val NOT_CANCELLABLE = 2

        const val ERROR_CLASS_FULL = 601
        const val ERROR_ALREADY_BOOKED = 602
        const val ERROR_CLASS_STARTED = 603
        const val ERROR_CLASS_CANCELLED = 604
        const val ERROR_PAYMENT_REQUIRED = 605
        const val ERROR_NOT_FULL = 606
        const val ERROR_ALREADY_WAITLISTED = 607
        const val ERROR_TOO_EARLY = 608

        fun parseDate(value: String): LocalDate? =
            runCatching { LocalDate.parse(value.take(10)) }.getOrNull()
                ?: runCatching { LocalDate.parse(value, DateTimeFormatter.ofPattern("MM/dd/yyyy")) }.getOrNull()

        fun parseDateTime(value: String): ZonedDateTime? =
            runCatching { ZonedDateTime.parse(value) }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(value).toZonedDateTime() }.getOrNull()
                ?: runCatching { LocalDateTime.parse(value).atZone(java.time.ZoneId.of("America/Los_Angeles")) }.getOrNull()

        fun locationJson(studio: Studio) = mapOf(
            "Id" to studio.gymId, "SiteId" to studio.siteId, "SiteLocationId" to studio.locationId, "Name" to studio.name,
            "StudioName" to studio.siteName, "Address" to studio.address, "City" to studio.city, "StateProvCode" to studio.state,
            "PostalCode" to "", "Country" to studio.country, "Phone" to studio.phone, "TimezoneId" to studio.zoneId.id,
        )

        fun homeLocationJson(studio: Studio) = mapOf(
            "siteId" to studio.siteId, "siteLocationId" to studio.locationId, "siteName" to studio.siteName,
            "locationName" to studio.name, "timeZoneId" to studio.zoneId.id,
        )

        fun staffCamel(member: StaffMember) = mapOf(
            "id" to member.id, "firstName" to member.firstName, "lastName" to member.lastName, "email" to member.email,
            "imageUrl" to member.imageUrl, "gender" to member.gender, "bio" to member.bio, "isAssistant" to false,
            "isReservationStaff" to member.offersClasses,
        )
    }
}
