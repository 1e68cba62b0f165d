// Part of the stand-in backend: branded-app (wap) server, site settings, subscriber info, staff, regions, notifications and Perkville.
package stubs.backend

import java.time.format.DateTimeFormatter

class StudioApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("api2/check_user/{ownerId}") { call -> checkUser(call) }
        routes.get("api2/all_gym/{ownerId}") { call -> allGyms(call) }
        routes.get("api2/gym/{gymId}") { call -> gym(call) }
        routes.get("api2/promos/{gymId}/{groupId}") { call -> promos(call) }
        routes.post("reviews/classes/report") { call -> reportReview(call) }
        routes.get("v1/subscribers/{subscriberId}") { call -> subscriberInfo(call) }
        routes.get("Subscribers/Tabs") { call -> subscriberTabs(call) }
        routes.get("Settings") { call -> siteSettings(call) }
        routes.get("rest/worldregions/country") { Reply.ok(state.countries.map { countryJson(it) }) }
        routes.get("rest/worldregions/country/{countryId}/Province") { call -> provinces(call) }
        routes.get("rest/v3/Studios/{studioId}/Staff") { call -> connectStaff(call) }
        routes.get("Users/Staff") { call -> restStaff(call) }
        routes.post("v1/notifications/devices") { call -> registerDevice(call) }
        routes.get("v1/notifications/messages") { call -> messages(call) }
        routes.put("v1/notifications/messages/{messageId}/read") { call -> markRead(call) }
        routes.post("v1/perkville/invites") { call -> perkvilleInvite(call) }
        routes.get("v1/perkville/users") { call -> perkvilleUser(call) }
        routes.post("v1/perkville/vouchers") { call -> redeemPerk(call) }
        routes.get("v1/perkville/vouchers") { call -> vouchers(call) }
    }

    private fun checkUser(call: Call): Reply {
        val ownerId = call.path("ownerId").toIntOrNull()
        if (ownerId != state.owner.id) throw notFound("Owner ${call.path("ownerId")}")
        val build = call.query("build")?.toIntOrNull()
        val versionState = if (build != null && build < MINIMUM_BUILD) "obsolete" else state.owner.appVersionState
        return Reply.ok(
            mapOf(
                "enabled" to state.owner.enabled,
                "message" to if (versionState == "obsolete") "Please update the app to keep booking." else null,
                "studio_name" to state.owner.name,
                "version_state" to versionState,
                "settings" to mapOf(
                    "owner_id" to state.owner.id,
                    "brand_name" to state.owner.name,
                    "single_location" to (state.studios.size == 1),
                    "default_gym_id" to state.studios.first().gymId,
                    "enable_notifications" to true,
                    "enable_video_tab" to state.studios.any { it.settings["enable_video_tab"] == true },
                    "faq_url" to "https://studio.example/faq",
                    "terms_url" to "https://studio.example/terms",
                    "privacy_url" to "https://studio.example/privacy",
                    "show_signed_in_visits_only" to false,
                    "show_visit_class_count" to true,
                    "defer_add_user" to false,
                    "hide_facebook_login" to ("facebook" in state.hiddenSignInProviders),
                    "hide_apple_login" to ("apple" in state.hiddenSignInProviders),
                    "hide_google_login" to ("google" in state.hiddenSignInProviders),
                    "hide_home_screen" to false,
                    "video_tab" to (state.studios.firstOrNull { it.settings["enable_video_tab"] == true }?.siteId?.toString() ?: "disabled"),
                    "sync_credit_card_with_profile" to true,
                    "enable_metrics" to true,
                    "whats_hot_label" to "What's Hot",
                ),
            )
        )
    }

    private fun allGyms(call: Call): Reply {
        if (call.path("ownerId").toIntOrNull() != state.owner.id) throw notFound("Owner ${call.path("ownerId")}")
        return Reply.ok(state.studios.map { studio ->
            mapOf(
                "gym" to mapOf(
                    "id" to studio.gymId,
                    "name" to studio.name,
                    "studio" to studio.siteName,
                    "country" to studio.country,
                    "city" to studio.city,
                    "state" to studio.state,
                    "address" to studio.address,
                    "mindbody_site_id" to studio.siteId,
                    "mindbody_location_id" to studio.locationId,
                    "latitude" to studio.latitude,
                    "longitude" to studio.longitude,
                )
            )
        })
    }

    private fun gym(call: Call): Reply {
        val studio = state.studio(call.pathLong("gymId")) ?: throw notFound("Gym ${call.path("gymId")}")
        val hours = "06:00 - 21:00"
        return Reply.ok(
            mapOf(
                "contacts" to mapOf(
                    "contact" to mapOf(
                        "address" to studio.address,
                        "address2" to "${studio.city}, ${studio.state}",
                        "longitude" to studio.longitude,
                        "latitude" to studio.latitude,
                        "phone" to studio.phone,
                        "email" to studio.email,
                        "website" to "https://studio.example/${studio.gymId}",
                        "monday" to hours, "tuesday" to hours, "wednesday" to hours, "thursday" to hours,
                        "friday" to hours, "saturday" to "08:00 - 18:00", "sunday" to "08:00 - 14:00",
                        "title" to studio.name,
                        "comments" to "Bike parking at the back entrance.",
                        "extra_links" to listOf(
                            mapOf("url" to "https://instagram.example/properrideshop", "label" to "Instagram"),
                            mapOf("url" to "https://studio.example/${studio.gymId}/parking", "label" to "Parking"),
                        ),
                        "mindbody_site_id" to studio.siteId.toString(),
                        "mindbody_location_id" to studio.locationId.toString(),
                    )
                ),
                "settings" to studio.settings,
                "live_edit" to mapOf(
                    "schedule_url" to "https://studio.example/${studio.gymId}/schedule",
                    "schedule_direct_url" to "https://fitmetrix.studio.example/${studio.gymId}/reserve?classType=%s&class=%s&client=%s",
                    "button_name" to "Reserve",
                ),
                "promos_groups" to state.promoGroups.filter { it.gymId == studio.gymId }.sortedBy { it.sortOrder }.map { group ->
                    mapOf("promos_group" to mapOf("id" to group.id, "name" to group.name, "description" to group.description, "sort_order" to group.sortOrder))
                },
            )
        )
    }

    private fun promos(call: Call): Reply {
        val gymId = call.pathLong("gymId")
        val group = state.promoGroups.firstOrNull { it.gymId == gymId && it.id.toString() == call.path("groupId") }
            ?: throw notFound("Promo group ${call.path("groupId")}")
        return Reply.ok(mapOf("promos" to state.promos.filter { it.groupId == group.id }.sortedBy { it.number }.map {
            mapOf("title" to it.title, "url" to it.imageUrl, "link" to it.link, "number" to it.number)
        }))
    }

    private fun reportReview(call: Call): Reply {
        val reporter = call.requireUser()
        val body = call.jsonObject()
        val reviewId = listOf("reviewId", "ReviewId", "id").firstNotNullOfOrNull { body.get(it)?.takeUnless { value -> value.isJsonNull }?.asLong }
            ?: throw badRequest("reviewId is required")
        val review = state.reviews.firstOrNull { it.id == reviewId } ?: throw notFound("Review $reviewId")
        review.reporters += reporter.identityUserId
        return Reply.empty(200)
    }

    private fun subscriberInfo(call: Call): Reply {
        call.requireToken()
        val subscriberId = call.pathLong("subscriberId")
        if (state.studios.none { it.siteId == subscriberId }) throw notFound("Subscriber $subscriberId")
        return Reply.ok(mapOf("hasConsumerIdentity" to true))
    }

    private fun subscriberTabs(call: Call): Reply {
        call.requireToken()
        val siteId = call.siteIdHeader() ?: throw badRequest("SiteId header is required")
        if (state.studios.none { it.siteId == siteId }) throw notFound("Site $siteId")
        val includeConsumerTabs = call.query("includeConsumerTabs")?.toBoolean() ?: false
        val tabs = mutableListOf(
            tab(1, "Classes", 1, reservation = true, enrollment = false, appointment = false, groupIds = listOf(11, 12)),
            tab(2, "Workshops", 2, reservation = false, enrollment = true, appointment = false, groupIds = listOf(13)),
            tab(3, "Appointments", 3, reservation = false, enrollment = false, appointment = true, groupIds = listOf(21)),
        )
        if (includeConsumerTabs) tabs += tab(4, "On Demand", 4, reservation = false, enrollment = false, appointment = false, groupIds = emptyList())
        return Reply.ok(mapOf("Tabs" to tabs))
    }

    private fun tab(id: Int, name: String, sortOrder: Int, reservation: Boolean, enrollment: Boolean, appointment: Boolean, groupIds: List<Int>) = mapOf(
        "Id" to id, "Name" to name, "SortOrder" to sortOrder, "IsReservation" to reservation, "IsEnrollment" to enrollment,
        "IsAppointment" to appointment, "GroupIds" to groupIds, "TabData" to name.lowercase(),
    )

    private fun siteSettings(call: Call): Reply {
        call.requireToken()
        val siteId = call.siteIdHeader() ?: throw badRequest("SiteId header is required")
        val settings = state.siteSettings[siteId] ?: throw notFound("Site $siteId")
        val categories = call.queryAll("categories").map { it.lowercase() }.toSet()
        return Reply.ok(settings.filter { categories.isEmpty() || it.first.lowercase() in categories }.map { (category, name, value) ->
            mapOf(
                "Name" to name,
                "Category" to category,
                "Value" to value,
                "ValueType" to when (value) {
                    is Boolean -> "Boolean"
                    is Int -> "Int32"
                    else -> "String"
                },
            )
        })
    }

    private fun countryJson(country: Country) = mapOf("Id" to country.id, "Name" to country.name, "Code" to country.code, "PhoneCode" to country.phoneCode)

    private fun provinces(call: Call): Reply {
        val country = state.countries.firstOrNull { it.id.toString() == call.path("countryId") } ?: throw notFound("Country ${call.path("countryId")}")
        return Reply.ok(country.provinces.map { (id, name) ->
            mapOf("Id" to id, "Name" to name, "Code" to name.take(2).uppercase(), "CountryId" to country.id)
        })
    }

    private fun connectStaff(call: Call): Reply {
        call.requireToken()
        val studioId = call.pathLong("studioId")
        if (state.studios.none { it.siteId == studioId || it.gymId == studioId }) throw notFound("Studio $studioId")
        val limit = call.query("request.page.limit")?.toIntOrNull() ?: 25
        val offset = call.query("request.page.offset")?.toIntOrNull() ?: 0
        val all = state.staff.sortedBy { it.sortOrder }
        return Reply.ok(
            mapOf(
                "meta" to mapOf("page" to mapOf("total" to all.size, "limit" to limit, "offset" to offset)),
                "data" to all.drop(offset).take(limit).map { member ->
                    mapOf(
                        "id" to member.id, "name" to member.name, "firstName" to member.firstName, "lastName" to member.lastName,
                        "email" to member.email, "imageUrl" to member.imageUrl, "gender" to member.gender, "bio" to member.bio,
                        "sortOrder" to member.sortOrder, "offersClasses" to member.offersClasses, "offersAppointments" to member.offersAppointments,
                    )
                },
            )
        )
    }

    private fun restStaff(call: Call): Reply {
        call.requireToken()
        val ids = call.queryAll("request.staffIds").mapNotNull { it.toLongOrNull() }.toSet()
        return Reply.ok(state.staff.filter { ids.isEmpty() || it.id in ids }.map { staffJson(it) })
    }

    private fun registerDevice(call: Call): Reply {
        val form = call.form()
        val gymId = form["gymId"]?.toLongOrNull() ?: throw badRequest("gymId is required")
        val token = form["token"]?.takeIf { it.isNotBlank() } ?: throw badRequest("token is required")
        if (state.studio(gymId) == null) throw notFound("Gym $gymId")
        state.devices.removeAll { it.token == token }
        state.devices += DeviceRegistration(gymId, token, form["platform"] ?: "android")
        return Reply.ok(true)
    }

    private fun perkvilleInvite(call: Call): Reply {
        call.requireUser()
        val email = call.form()["email"]?.trim().orEmpty()
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return Reply.ok(mapOf("status" to "failure", "errors" to listOf(mapOf("code" to "invalid_email", "message" to "Enter a valid e-mail address."))))
        }
        state.perkvilleInvites += PerkvilleInvite(call.form()["gymLogin"].orEmpty(), email)
        return Reply.ok(mapOf("status" to "success", "errors" to emptyList<Any>()))
    }

    private fun perkvilleUser(call: Call): Reply {
        call.requireUser()
        val email = call.query("email").orEmpty().lowercase()
        val points = state.perkvillePoints[email] ?: throw notFound("Perkville member $email")
        return Reply.ok(
            mapOf(
                "user_id" to state.userByEmail(email)?.connectId, "email" to email, "points_balance" to points,
                "perks" to state.perks.map { mapOf("id" to it.id, "status" to "active", "points" to it.points, "title" to it.title, "type" to it.type) },
            )
        )
    }

    private fun redeemPerk(call: Call): Reply {
        call.requireUser()
        val form = call.form()
        val email = form["email"].orEmpty().lowercase()
        val points = state.perkvillePoints[email] ?: throw notFound("Perkville member $email")
        val perk = state.perks.firstOrNull { it.id.toString() == form["perkId"] && it.type == "REDEEM" } ?: throw notFound("Perk ${form["perkId"]}")
        if (points < perk.points) {
            return Reply.ok(mapOf("status" to "failure", "errors" to listOf(mapOf("code" to "insufficient_points", "message" to "Not enough points for ${perk.title}."))))
        }
        state.perkvillePoints[email] = points - perk.points
        state.perkvilleVouchers += PerkvilleVoucher(email, perk.title)
        return Reply.ok(mapOf("status" to "success", "errors" to emptyList<Any>()))
    }

    private fun vouchers(call: Call): Reply {
        call.requireUser()
        val email = call.query("email").orEmpty().lowercase()
        return Reply.ok(state.perkvilleVouchers.filter { it.email == email }.map { mapOf("title" to it.title) })
    }

    private fun messages(call: Call): Reply {
        val account = call.requireUser()
        val gymId = call.query("gymId")?.toLongOrNull()
        val page = (call.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (call.query("pageSize")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val mine = state.messages
            .filter { (gymId == null || it.gymId == gymId) && (it.identityUserId == null || it.identityUserId == account.identityUserId) }
            .sortedByDescending { it.sent }
        return Reply.ok(
            mapOf(
                "total" to mine.size,
                "messages" to mine.drop((page - 1) * pageSize).take(pageSize).map {
                    mapOf(
                        "id" to it.id, "gymId" to it.gymId, "title" to it.title, "message" to it.body,
                        "date" to it.sent.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "read" to it.read,
                    )
                },
            )
        )
    }

    private fun markRead(call: Call): Reply {
        val account = call.requireUser()
        val message = state.messages.firstOrNull {
            it.id == call.pathLong("messageId") && (it.identityUserId == null || it.identityUserId == account.identityUserId)
        } ?: throw notFound("Message ${call.path("messageId")}")
        message.read = true
        return Reply.empty(200)
    }

    companion object {
        const val MINIMUM_BUILD = 100

        fun staffJson(member: StaffMember) = mapOf(
            "Id" to member.id, "Name" to member.name, "FirstName" to member.firstName, "LastName" to member.lastName,
            "Email" to member.email, "ImageUrl" to member.imageUrl, "Gender" to member.gender, "Bio" to member.bio,
            "IsAssistant" to false, "IsReservationStaff" to member.offersClasses, "IsMasked" to false,
        )
    }
}
