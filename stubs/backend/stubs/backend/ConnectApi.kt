// Part of the stand-in backend: the Connect REST calls of sites, clients, the signed-in user's sites and cards, classes and enrollments.
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class ConnectApi(private val backend: StandInBackend) {

    private val state get() = backend.state
    private val schedule = ScheduleApi(backend)
    private val appointments = AppointmentApi(backend)

    fun register(routes: Routes) {
        routes.get("rest/locations") { Reply.ok(mapOf("status" to "Success", "locations" to state.studios.map { legacyLocationJson(it) })) }
        routes.get("rest/sites/{siteId}/locations") { call -> Reply.ok(studiosOf(call).map { ScheduleApi.locationJson(it) }) }
        routes.get("rest/sites/{siteId}/locations/{locationId}/schedule") { call -> genderOptions(call) }
        routes.post("rest/sites/{siteId}/clients/{clientId}/liabilitywaiver") { call -> signLiabilityWaiver(call) }
        routes.get("rest/sites/{siteId}/liabilityrelease") { call -> liabilityRelease(call) }
        routes.get("rest/sites/{siteId}/requiredclientfields") { call ->
            studiosOf(call)
            Reply.ok(mapOf("RequiredClientFields" to state.requiredClientFields[call.pathLong("siteId")].orEmpty()))
        }
        routes.get("rest/sites/{siteId}/clientreferraltypes") { call ->
            studiosOf(call)
            Reply.ok(mapOf("ClientReferralTypes" to state.referralTypes[call.pathLong("siteId")].orEmpty()))
        }
        routes.get("rest/user/sites") { call -> userSites(call) }
        routes.delete("rest/user/{userId}/sites/{subscriberId}") { call -> detachSite(call) }
        routes.delete("rest/user/paymentmethods/{paymentMethodId}") { call -> deletePaymentMethod(call) }
        routes.get("rest/user/billinginfo") { call -> billingInfo(call) }
        routes.get("rest/user/{userId}/class/{classId}/paymentstatus") { call -> paymentStatus(call) }
        routes.get("rest/user/{userId}/class/{classId}") { call -> classInformation(call) }
        routes.get("rest/appointment/activesessiontimes") { call -> activeSessionTimes(call) }
        routes.get("rest/staff") { call -> staffOn(call) }
        routes.get("rest/client") { call -> clients(call) }
        routes.get("rest/client/alerts") { call -> clientAlerts(call) }
        routes.get("rest/client/accountbalances") { call -> accountBalances(call) }
        routes.post("rest/user/{userId}/enrollment") { call -> bookEnrollment(call) }
        routes.get("rest/user/{userId}/purchasehistory") { call -> purchaseHistory(call) }
        routes.get("rest/user/{userId}/site/{siteId}/client/{clientId}") { call -> Reply.ok(clientProfileJson(clientProfileOf(call))) }
        routes.put("rest/user/{userId}/site/{siteId}/client/{clientId}") { call -> updateClientProfile(call) }
        routes.get("rest/enrollment/{classScheduleId}/schedules") { call -> enrollmentSchedules(call) }
    }

    private fun studiosOf(call: Call): List<Studio> {
        val siteId = call.pathLong("siteId")
        return state.studios.filter { it.siteId == siteId }.ifEmpty { throw notFound("Site $siteId") }
    }

    private fun legacyLocationJson(studio: Studio) = mapOf(
        "id" to studio.gymId, "name" to studio.name, "siteId" to studio.siteId, "address" to studio.address,
        "address2" to "${studio.city}, ${studio.state}", "city" to studio.city, "stateProvCode" to studio.state,
        "postalCode" to "", "phone" to studio.phone, "latitude" to studio.latitude, "longitude" to studio.longitude,
    )

    private fun genderOptions(call: Call): Reply {
        val locationId = call.pathLong("locationId")
        if (studiosOf(call).none { it.locationId == locationId }) throw notFound("Location $locationId")
        return Reply.ok(mapOf("GenderOptions" to state.genderOptions.filter { it.active }.map {
            mapOf("Id" to it.id, "Name" to it.name, "IsActive" to it.active, "IsSystem" to it.system)
        }))
    }

    /** The signed-in user's client at the site, or one of their family's. */
    private fun siteClient(call: Call, clientId: String): UserAccount {
        val caller = call.requireUser()
        val siteId = call.pathLong("siteId")
        val account = clientId.trim().toLongOrNull()?.let { state.userByClientId(it) }?.takeIf { siteId in it.businessLinks }
            ?: throw notFound("Client $clientId at site $siteId")
        if (account.identityUserId != caller.identityUserId && account.identityUserId !in caller.relatedUserIds) {
            throw HttpFailure(403, problem(403, "Forbidden", "The signed-in user cannot act for this client"))
        }
        return account
    }

    private fun signLiabilityWaiver(call: Call): Reply {
        studiosOf(call)
        val account = siteClient(call, call.path("clientId"))
        val signature = call.form()["Signature"]?.takeIf { it.isNotBlank() } ?: throw badRequest("Signature is required")
        runCatching { java.util.Base64.getDecoder().decode(signature) }.getOrNull()?.takeIf { it.isNotEmpty() }
            ?: throw badRequest("Signature must be a base64 image")
        account.liabilityWaiverSignature = signature
        return Reply.empty(200)
    }

    private fun liabilityRelease(call: Call): Reply {
        studiosOf(call)
        val siteId = call.pathLong("siteId")
        val required = state.siteSettings[siteId]?.firstOrNull { it.second == "RequireLiabilityWaiver" }?.third == true
        val text = state.liabilityReleases[siteId]
        return Reply.ok(mapOf("Enabled" to (text != null), "Required" to required, "LiabilityRelease" to text))
    }

    private fun userSites(call: Call): Reply {
        val account = call.requireUser()
        return Reply.ok(account.businessLinks.sorted().mapNotNull { siteId ->
            state.studios.firstOrNull { it.siteId == siteId }?.let { studio ->
                mapOf("Id" to siteId * 1000 + 1, "UserId" to account.connectId, "SiteId" to siteId, "SiteName" to studio.siteName, "SiteClientId" to account.clientId)
            }
        })
    }

    private fun detachSite(call: Call): Reply {
        val account = call.requireUser()
        if (call.path("userId") != account.connectId.toString() && call.path("userId") != account.identityUserId) {
            throw HttpFailure(403, problem(403, "Forbidden", "Only the user can leave their sites"))
        }
        val siteId = call.pathLong("subscriberId")
        if (!account.businessLinks.remove(siteId)) throw notFound("Site $siteId of the user")
        return Reply.empty(200)
    }

    private fun deletePaymentMethod(call: Call): Reply {
        val account = call.requireUser()
        val id = call.pathLong("paymentMethodId")
        if (!state.cards.removeAll { it.identityUserId == account.identityUserId && (it.id == id || it.billingInfoItemId == id) }) {
            throw notFound("Payment method $id")
        }
        return Reply.empty(200)
    }

    private fun billingInfo(call: Call): Reply {
        val account = call.requireUser()
        return Reply.ok(state.cards.filter { it.identityUserId == account.identityUserId }
            .map { mapOf("Id" to it.billingInfoItemId, "CardType" to it.cardType, "LastFour" to it.lastFour) })
    }

    private fun classOf(call: Call): ScheduledClass {
        val scheduled = state.scheduledClass(call.pathLong("classId")) ?: throw notFound("Class ${call.path("classId")}")
        call.query("SubscriberId")?.toLongOrNull()?.let { siteId ->
            if (state.studio(scheduled.gymId)?.siteId != siteId) throw notFound("Class ${scheduled.id} at site $siteId")
        }
        return scheduled
    }

    /** Whether the user can pay for the class: with a pass, with a stored card, or not at all. */
    private fun paymentStatus(call: Call): Reply {
        val account = call.path("userId").takeIf { it.isNotBlank() }?.let { call.requireUserActingFor(it) }
        val scheduled = classOf(call)
        val pass = account?.let { state.usablePass(it.identityUserId, scheduled.programId, scheduled.start.toLocalDate()) }
        val hasCard = state.cards.any { it.identityUserId == account?.identityUserId }
        val status = when {
            pass != null -> "HasPaymentMethod"
            state.catalog.none { it.programId == scheduled.programId } -> "Free"
            else -> "RequiresPayment"
        }
        return Reply.ok(mapOf("Status" to status, "HasPaymentMethod" to (pass != null || hasCard)))
    }

    private fun classInformation(call: Call): Reply {
        val viewer = call.path("userId").takeIf { call.token()?.identityUserId != null }?.let { call.requireUserActingFor(it) }
        return Reply.ok(listOf(schedule.classJson(classOf(call), viewer)))
    }

    /** Start times of a session type: each half hour at which one of its staff is free for the whole session. */
    private fun activeSessionTimes(call: Call): Reply {
        val type = call.query("sessionTypeId")?.toIntOrNull()?.let { state.appointmentType(it) } ?: throw badRequest("sessionTypeId is required")
        val from = call.query("startDate")?.let { ScheduleApi.parseDate(it) } ?: throw badRequest("startDate is required")
        val to = call.query("endDate")?.let { ScheduleApi.parseDate(it) } ?: from
        val studio = state.studios.first()
        val starts = sortedSetOf<LocalDateTime>()
        generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.forEach { day ->
            type.staffIds.forEach { staffId ->
                appointments.freeRanges(studio, staffId, day).forEach { (start, end) ->
                    var slot = start.withMinute(if (start.minute == 0) 0 else if (start.minute <= 30) 30 else 0)
                        .let { if (it.isBefore(start)) it.plusHours(1).withMinute(0) else it }.withSecond(0).withNano(0)
                    while (!slot.plusMinutes(type.minutes.toLong()).isAfter(end)) {
                        starts += slot
                        slot = slot.plusMinutes(30)
                    }
                }
            }
        }
        return Reply.ok(mapOf("Times" to starts.map { mapOf("Time" to it.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)) }))
    }

    /** Staff teaching on the date; the role "ClassInstructor" keeps those who teach a class that day. */
    private fun staffOn(call: Call): Reply {
        val date = call.query("date")?.let { ScheduleApi.parseDate(it) } ?: LocalDate.now(state.studios.first().zoneId)
        val roles = call.queryAll("role").map { it.lowercase() }.toSet()
        val teaching = state.classes.filter { it.start.toLocalDate() == date && !it.cancelled }.map { it.staffId }.toSet()
        val found = state.staff.filter { member ->
            roles.isEmpty() ||
                ("classinstructor" in roles && member.id in teaching) ||
                ("appointmentinstructor" in roles && member.offersAppointments)
        }.sortedBy { it.sortOrder }
        return Reply.ok(mapOf("staffMembers" to found.map {
            mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "imageUrl" to it.imageUrl, "bio" to it.bio, "isMale" to (it.gender == "Male"), "isMasked" to false)
        }, "resultCount" to found.size, "status" to "Success"))
    }

    private fun clientJson(account: UserAccount): Map<String, Any?> = mapOf(
        "id" to account.clientId.toString(),
        "uniqueId" to mapOf("value" to account.clientId.toString()),
        "firstName" to account.firstName,
        "lastName" to account.lastName,
        "email" to account.email,
        "mobilePhone" to account.phone,
        "birthDate" to account.birthday,
        "clientCreditCard" to state.cards.firstOrNull { it.identityUserId == account.identityUserId }?.let { card ->
            mapOf("cardType" to card.cardType, "lastFour" to card.lastFour, "cardHolder" to card.holder,
                "expMonth" to card.expirationMonth.toString(), "expYear" to card.expirationYear.toString())
        },
        "alerts" to alertsOf(account),
    )

    private fun clients(call: Call): Reply {
        val siteId = call.siteIdHeader() ?: throw badRequest("SiteId header is required")
        if (state.studios.none { it.siteId == siteId }) throw notFound("Site $siteId")
        val userId = call.query("userId")
        val clientId = call.query("clientId")
        // Without a user or client id, the signed-in user's own client (the profile request)
        val viewer = if (userId == null && clientId == null) call.requireUser() else null
        val found = state.users.filter { account ->
            siteId in account.businessLinks && (viewer == null || account == viewer) &&
                (userId == null || account.identityUserId.equals(userId, ignoreCase = true) || account.connectId.toString() == userId) &&
                (clientId == null || account.clientId.toString() == clientId)
        }
        return Reply.ok(mapOf("Clients" to found.map { clientJson(it) }, "resultCount" to found.size, "status" to "Success"))
    }

    private fun alertsOf(account: UserAccount): List<Map<String, String>> =
        if (state.cards.none { it.identityUserId == account.identityUserId }) {
            listOf(mapOf("Type" to "MissingBillingInfo", "Message" to "Add a card to book services that need one."))
        } else {
            emptyList()
        }

    private fun clientAlerts(call: Call): Reply = Reply.ok(mapOf("ClientAlerts" to alertsOf(call.requireUser())))

    private fun accountBalances(call: Call): Reply {
        val account = call.requireUser()
        return Reply.ok(mapOf("Client" to mapOf("Id" to account.clientId.toString(), "AccountBalance" to account.accountBalance)))
    }

    /** Enrols the user in every upcoming session of a class schedule (a workshop or course) between the dates. */
    private fun bookEnrollment(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val body = call.jsonObject()
        val classScheduleId = body.get("ClassScheduleId")?.takeUnless { it.isJsonNull }?.asString?.toLongOrNull() ?: throw badRequest("ClassScheduleId is required")
        val from = body.get("StartDate")?.takeUnless { it.isJsonNull }?.asString?.let { ScheduleApi.parseDate(it) }
        val to = body.get("EndDate")?.takeUnless { it.isJsonNull }?.asString?.let { ScheduleApi.parseDate(it) }
        val siteId = call.siteIdHeader()
        val sessions = state.classes.filter { scheduled ->
            scheduled.classScheduleId == classScheduleId && (siteId == null || state.studio(scheduled.gymId)?.siteId == siteId) &&
                (from == null || !scheduled.start.toLocalDate().isBefore(from)) && (to == null || !scheduled.start.toLocalDate().isAfter(to)) &&
                scheduled.start.isAfter(LocalDateTime.now(state.studio(scheduled.gymId)!!.zoneId)) && !scheduled.cancelled
        }.sortedBy { it.start }
        if (sessions.isEmpty()) throw notFound("Upcoming sessions of class schedule $classScheduleId")
        val passId = body.get("ClientPassId")?.takeUnless { it.isJsonNull }?.asString?.toLongOrNull()
        passId?.let { id -> state.passes.firstOrNull { it.id == id && it.identityUserId == account.identityUserId } ?: throw notFound("Pass $id") }
        sessions.filter { scheduled -> state.visits.none { it.classId == scheduled.id && it.identityUserId == account.identityUserId && !it.cancelled } }
            .forEach { schedule.book(account, it) }
        return Reply.empty(200)
    }

    /** A date query as the app sends it: ISO, or the Java Date string form ("Fri Dec 11 02:28:27 UTC 2026"). */
    private fun parseQueryDate(value: String?): LocalDate? = value?.let {
        ScheduleApi.parseDate(it)
            ?: runCatching { ZonedDateTime.parse(it, DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)).toLocalDate() }.getOrNull()
    }

    private fun purchaseHistory(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val siteId = call.siteIdHeader()
        val from = parseQueryDate(call.query("fromDate"))
        val to = parseQueryDate(call.query("toDate"))
        return Reply.ok(state.purchases.filter {
            it.identityUserId == account.identityUserId && (siteId == null || it.siteId == siteId) &&
                (from == null || !it.at.toLocalDate().isBefore(from)) && (to == null || !it.at.toLocalDate().isAfter(to))
        }.sortedByDescending { it.at }.map {
            mapOf("Description" to it.description, "Price" to it.price, "Sale" to mapOf("Id" to it.id, "SaleDateTime" to it.at.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)))
        })
    }

    private fun clientProfileOf(call: Call): UserAccount {
        val account = call.requireUserActingFor(call.path("userId"))
        val siteId = call.pathLong("siteId")
        // The app names the client by its id or, as its profile screens do, by the site it belongs to
        val client = call.path("clientId").trim()
        if ((client != account.clientId.toString() && client != siteId.toString()) || siteId !in account.businessLinks) {
            throw notFound("Client ${call.path("clientId")} at site $siteId")
        }
        return account
    }

    /** The site profile's dates, as the app reads and writes them. */
    private val profileDate = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    private fun clientProfileJson(account: UserAccount): Map<String, Any?> = mapOf(
        "Id" to account.clientId.toString(), "BirthDate" to LocalDate.parse(account.birthday).format(profileDate), "Email" to account.email,
        "FirstName" to account.firstName, "LastName" to account.lastName,
        "HasCreditCard" to state.cards.any { it.identityUserId == account.identityUserId },
        "MobilePhone" to account.phone, "HomePhone" to null, "WorkPhone" to null, "Gender" to account.gender,
        "AddressLine1" to account.address, "AddressLine2" to null, "City" to account.city, "State" to account.state,
        "PostalCode" to account.zip, "Country" to account.country, "IsEmailOptedIn" to account.emailOptIn,
        "IsPushNotificationOptedIn" to state.devices.isNotEmpty(), "HasManualPayment" to (account.accountBalance > BigDecimal.ZERO),
        "EmergencyContactName" to null, "EmergencyContactEmail" to null, "EmergencyContactRelationship" to null, "EmergencyContactTimeZone" to null,
        "LiabilityRelease" to (account.liabilityWaiverSignature != null),
    )

    private fun updateClientProfile(call: Call): Reply {
        val account = clientProfileOf(call)
        val body = call.jsonObject()
        fun text(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        text("FirstName")?.takeIf { it.isNotBlank() }?.let { account.firstName = it.trim() }
        text("LastName")?.takeIf { it.isNotBlank() }?.let { account.lastName = it.trim() }
        text("MobilePhone")?.let { account.phone = it.trim() }
        text("BirthDate")?.let { date -> account.birthday = runCatching { LocalDate.parse(date, profileDate) }.getOrNull()?.toString() ?: date.take(10) }
        text("Gender")?.let { account.gender = it }
        text("AddressLine1")?.let { account.address = it }
        text("City")?.let { account.city = it }
        text("State")?.let { account.state = it }
        text("PostalCode")?.let { account.zip = it }
        text("Country")?.let { account.country = it }
        body.get("IsEmailOptedIn")?.takeUnless { it.isJsonNull }?.asBoolean?.let { account.emailOptIn = it }
        return Reply.empty(200)
    }

    /** The date ranges a class schedule runs in: one per week of sessions still to come. */
    private fun enrollmentSchedules(call: Call): Reply {
        call.requireToken()
        val classScheduleId = call.pathLong("classScheduleId")
        val siteId = call.siteIdHeader()
        val sessions = state.classes.filter { it.classScheduleId == classScheduleId && (siteId == null || state.studio(it.gymId)?.siteId == siteId) }
        if (sessions.isEmpty()) throw notFound("Class schedule $classScheduleId")
        val today = LocalDate.now(state.studios.first().zoneId)
        return Reply.ok(mapOf("Schedules" to sessions.groupBy { it.start.toLocalDate().with(java.time.DayOfWeek.MONDAY) }.toSortedMap().map { (week, inWeek) ->
            val first = inWeek.minOf { it.start.toLocalDate() }
            val last = inWeek.maxOf { it.start.toLocalDate() }
            mapOf(
                "Id" to "$classScheduleId-$week",
                "StartDate" to first.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "EndDate" to last.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                "IsActive" to !last.isBefore(today),
            )
        }))
    }
}
