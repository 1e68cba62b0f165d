// Part of the stand-in backend: on-demand videos with their paywall, reviews and FitMetrix progress and metrics.
package stubs.backend

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ContentApi(private val backend: StandInBackend) {

    private val state get() = backend.state

    fun register(routes: Routes) {
        routes.get("virtualwellness/v1/studio") { call -> videoStudio(call) }
        routes.get("virtualwellness/v1/studios/{studioId}/categories") { call -> videoCategories(call) }
        routes.get("virtualwellness/v1/studios/{studioId}/videos") { call -> videos(call) }
        routes.get("virtualwellness/v1/studios/{studioId}/videos/{videoId}") { call -> video(call) }
        routes.post("virtualwellness/v1/studios/{studioId}/videos/{videoId}/events") { call -> videoEvent(call) }
        routes.post("virtualwellness/v1/nonce") { call -> call.requireToken(); Reply.ok(mapOf("nonce" to java.util.UUID.randomUUID().toString())) }
        routes.get("rest/reviews") { call -> reviews(call) }
        routes.get("rest/reviews/{reviewId}") { call -> Reply.ok(reviewJson(reviewOf(call), call.token()?.identityUserId)) }
        routes.post("rest/reviews") { call -> submitReview(call) }
        routes.put("rest/reviews/{reviewId}") { call -> editReview(call) }
        routes.get("rest/reviews/{reviewId}/relation") { call -> relation(call) }
        routes.put("rest/reviews/{reviewId}/vote") { call -> vote(call, up = true) }
        routes.delete("rest/reviews/{reviewId}/vote") { call -> vote(call, up = false) }
        routes.get("progresstracking/v1/clientRanks") { call -> clientRanks(call) }
        routes.get("profile/{userId}/appointments-for-metrics") { call -> appointmentsForMetrics(call) }
        routes.get("profile/{userId}/appointment/{appointmentId}/metrics") { call -> metrics(call) }
    }

    private fun videoStudio(call: Call): Reply {
        call.requireToken()
        val studio = state.studios.firstOrNull { it.settings["enable_video_tab"] == true } ?: throw notFound("A studio with videos")
        return Reply.ok(mapOf("id" to studio.siteId, "isVideoEnabled" to true))
    }

    private fun checkStudio(call: Call) {
        call.requireToken()
        val studioId = call.pathLong("studioId")
        if (state.studios.none { it.siteId == studioId && it.settings["enable_video_tab"] == true }) throw notFound("Video studio $studioId")
    }

    private fun videoCategories(call: Call): Reply {
        checkStudio(call)
        return Reply.ok(state.videoCategories.map { category ->
            mapOf("id" to category.id, "name" to category.name, "description" to category.description, "videoCount" to state.videos.count { it.categoryId == category.id })
        })
    }

    private fun videos(call: Call): Reply {
        checkStudio(call)
        val limit = (call.query("limit")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val offset = (call.query("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val categoryId = call.query("categoryId")?.takeIf { it.isNotBlank() }
        val difficulty = call.query("difficultyId")?.takeIf { it.isNotBlank() }
        val sorted = state.videos.filter { (categoryId == null || it.categoryId == categoryId) && (difficulty == null || it.difficulty.equals(difficulty, ignoreCase = true)) }
            .let { list ->
                when (call.query("sort")) {
                    "oldest" -> list.sortedBy { it.uploaded }
                    "rating" -> list.sortedByDescending { it.averageRating }
                    "duration" -> list.sortedBy { it.durationSeconds }
                    else -> list.sortedByDescending { it.uploaded }
                }
            }
        return Reply.ok(mapOf("videos" to sorted.drop(offset).take(limit).map { videoJson(it, playable = false) }, "total" to sorted.size))
    }

    /** One video to play: a paywalled one answers 403 unless the signed-in user has video access. */
    private fun video(call: Call): Reply {
        checkStudio(call)
        val video = state.videos.firstOrNull { it.id == call.path("videoId") } ?: throw notFound("Video ${call.path("videoId")}")
        if (video.paywalled) {
            val identityUserId = call.token()?.identityUserId
            if (identityUserId == null || !state.hasVideoAccess(identityUserId, LocalDate.now(state.studios.first().zoneId))) {
                throw HttpFailure(403, mapOf("code" to "paywall", "message" to "A membership with on-demand access is required to watch ${video.title}"))
            }
        }
        return Reply.ok(videoJson(video, playable = true))
    }

    /** A play or stop of a video the signed-in user watches, kept for the studio's watch statistics. */
    private fun videoEvent(call: Call): Reply {
        checkStudio(call)
        val account = call.requireUser()
        val video = state.videos.firstOrNull { it.id == call.path("videoId") } ?: throw notFound("Video ${call.path("videoId")}")
        val body = call.jsonObject()
        val eventType = body.get("eventType")?.takeUnless { it.isJsonNull }?.asString ?: throw badRequest("eventType is required")
        val elapsedSeconds = body.get("elapsedSeconds")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val dateTime = body.get("dateTime")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        state.videoEvents += VideoWatchEvent(account.identityUserId, video.id, eventType, elapsedSeconds, dateTime)
        return Reply.empty(204)
    }

    private fun videoJson(video: VideoRecord, playable: Boolean): Map<String, Any?> {
        val category = state.videoCategories.firstOrNull { it.id == video.categoryId }
        val member = state.staffMember(video.staffId)
        return mapOf(
            "id" to video.id, "authorId" to video.staffId, "authorName" to member?.name, "title" to video.title,
            "description" to video.description, "vimeoUploadDate" to video.uploaded.toString(),
            "uploadDate" to video.uploaded.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "duration" to video.durationSeconds,
            "shareUrl" to "https://studio.example/videos/${video.id}", "imageUrl" to "https://img.studio.example/videos/${video.id}.jpg",
            "permaLink" to if (playable) "https://stream.studio.example/videos/${video.id}.m3u8" else null,
            "trailerId" to 0, "workoutId" to video.id.filter { it.isDigit() }.toLong(), "averageRating" to video.averageRating,
            "categoryId" to video.categoryId, "categoryName" to category?.name, "categoryDescription" to category?.description,
            "difficultyLevel" to video.difficulty.lowercase(), "difficultyName" to video.difficulty, "isPaywalled" to video.paywalled,
        )
    }

    private fun reviewOf(call: Call): ReviewRecord =
        state.reviews.firstOrNull { it.id == call.pathLong("reviewId") } ?: throw notFound("Review ${call.path("reviewId")}")

    private fun reviews(call: Call): Reply {
        call.requireToken()
        val staffId = call.query("staffId")?.toLongOrNull()
        val gymId = call.query("gymId")?.toLongOrNull()
        val page = (call.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (call.query("pageSize")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val viewer = call.token()?.identityUserId
        return Reply.ok(state.reviews.filter { (staffId == null || it.staffId == staffId) && (gymId == null || it.gymId == gymId) }
            .sortedByDescending { it.created }.drop((page - 1) * pageSize).take(pageSize).map { reviewJson(it, viewer) })
    }

    private fun reviewJson(review: ReviewRecord, viewer: String?): Map<String, Any?> {
        val author = state.user(review.identityUserId)
        val studio = state.studio(review.gymId)!!
        val member = state.staffMember(review.staffId)
        return mapOf(
            "Id" to review.id, "ConnectUserFirstName" to author?.firstName, "ConnectUserLastName" to author?.lastName?.take(1),
            "ConnectUserImageUrl" to author?.let { "https://img.studio.example/users/${it.connectId}.png" }, "ConnectUserPhotoUrl" to null,
            "Rating" to review.rating, "CreatedDate" to review.created.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
            "ContentId" to review.staffId, "ContentName" to member?.name, "VisitId" to review.visitId,
            "VisitName" to state.visits.firstOrNull { it.id == review.visitId }?.name, "MBStaffId" to review.staffId, "RatingType" to 1,
            "LocationId" to studio.locationId, "LocationName" to studio.name, "LocationAddress" to studio.address, "Text" to review.text,
            "UpVotes" to review.upVoters.size, "DownVotes" to review.downVoters.size,
            "IsRatingReportedByCurrentUser" to (viewer != null && viewer in review.reporters), "ReviewType" to 1, "EventID" to review.visitId,
            "ReviewResponse" to review.studioResponse?.let {
                mapOf("Id" to review.id * 10, "ReviewId" to review.id, "ResponseText" to it, "DateResponded" to review.created.plusDays(1).atZone(studio.zoneId).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "IsDeleted" to false)
            },
            "UserId" to (author?.connectId ?: 0), "SiteId" to studio.siteId, "MasterLocationId" to studio.gymId,
        )
    }

    /** The signed-in user rates one of their visits with 1 to 5 stars and a text. */
    private fun submitReview(call: Call): Reply {
        val account = call.requireUser()
        val form = call.form()
        val visitId = form["VisitId"]?.toLongOrNull() ?: throw badRequest("VisitId is required")
        val visit = state.visits.firstOrNull { it.id == visitId && it.identityUserId == account.identityUserId }
            ?: throw notFound("Visit $visitId")
        if (state.reviews.any { it.visitId == visitId && it.identityUserId == account.identityUserId }) {
            throw conflict(802, "This visit was already reviewed")
        }
        val review = ReviewRecord(
            state.nextId(), account.identityUserId, visitId, visit.staffId, visit.gymId, ratingOf(form),
            form["Text"].orEmpty().trim(), java.time.LocalDateTime.now(),
        )
        state.reviews += review
        return Reply.ok(reviewJson(review, account.identityUserId))
    }

    /** The author changes the stars and text of their review; votes and the studio's response stay. */
    private fun editReview(call: Call): Reply {
        val account = call.requireUser()
        val review = reviewOf(call)
        if (review.identityUserId != account.identityUserId) {
            throw HttpFailure(403, problem(403, "Forbidden", "Only the author can change a review"))
        }
        val form = call.form()
        val edited = review.copy(rating = ratingOf(form), text = form["Text"].orEmpty().trim())
        state.reviews[state.reviews.indexOf(review)] = edited
        return Reply.ok(reviewJson(edited, account.identityUserId))
    }

    private fun ratingOf(form: Map<String, String>): Int =
        form["Rating"]?.toIntOrNull()?.takeIf { it in 1..5 } ?: throw badRequest("Rating must be 1 to 5")

    private fun relation(call: Call): Reply {
        val account = call.requireUser()
        val review = reviewOf(call)
        val status = when (account.identityUserId) {
            review.identityUserId -> "Author"
            in review.upVoters -> "UpVote"
            in review.downVoters -> "DownVote"
            else -> "None"
        }
        return Reply.ok(mapOf("Status" to status))
    }

    private fun vote(call: Call, up: Boolean): Reply {
        val account = call.requireUser()
        val review = reviewOf(call)
        if (review.identityUserId == account.identityUserId) throw conflict(801, "You cannot vote on your own review")
        review.downVoters.remove(account.identityUserId)
        if (up) {
            review.upVoters += account.identityUserId
        } else {
            review.upVoters -= account.identityUserId
            review.downVoters += account.identityUserId
        }
        return Reply.ok(reviewJson(review, account.identityUserId))
    }

    private fun clientRanks(call: Call): Reply {
        val account = call.requireUser()
        val clientId = call.query("ClientId")?.toLongOrNull() ?: account.clientId
        val client = state.userByClientId(clientId)?.takeIf { it.identityUserId == account.identityUserId || it.identityUserId in account.relatedUserIds }
            ?: throw HttpFailure(403, problem(403, "Forbidden", "Ranks of another client"))
        val status = call.query("Status")
        val ranks = state.programs.filter { it.type == "Class" }.flatMap { program ->
            val count = state.visits.count { it.identityUserId == client.identityUserId && !it.cancelled && it.signedIn && state.scheduledClass(it.classId ?: -1)?.programId == program.id }
            val reached = RANK_LEVELS.filter { count >= it.second }
            reached.mapIndexed { index, (rankId, threshold) ->
                val current = index == reached.lastIndex
                mapOf(
                    "ClassCount" to count, "Id" to "rank-${client.clientId}-${program.id}-$rankId", "ProgramId" to program.id.toString(),
                    "ProgramInfo" to mapOf("Id" to program.id.toString(), "Name" to program.name),
                    "RankId" to rankId,
                    "RequiredClassCount" to if (current) (RANK_LEVELS.getOrNull(index + 1)?.second ?: threshold) else threshold,
                    "Status" to if (current) "Active" else "Inactive",
                )
            }
        }.filter { status == null || status.equals("All", ignoreCase = true) || status.equals(it["Status"] as String, ignoreCase = true) }
        val pageSize = (call.query("PageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = (call.query("PageNumber")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return Reply.ok(mapOf("ClientRanks" to ranks.drop((page - 1) * pageSize).take(pageSize)))
    }

    private fun appointmentsForMetrics(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        return Reply.ok(state.visits.filter { it.identityUserId == account.identityUserId && !it.cancelled && it.signedIn }
            .sortedByDescending { it.start }
            .map { visit ->
                mapOf(
                    "appointmentId" to visit.id.toString(),
                    "hasMetrics" to (visit.kind == VisitKind.CLASS && state.scheduledClass(visit.classId!!)?.programId == 11),
                    "startDateTime" to visit.start.atZone(state.studio(visit.gymId)!!.zoneId).withZoneSameInstant(java.time.ZoneOffset.UTC)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                    "duration" to java.time.Duration.between(visit.start, visit.end).seconds,
                    "className" to visit.name,
                )
            })
    }

    private fun metrics(call: Call): Reply {
        val account = call.requireUserActingFor(call.path("userId"))
        val visit = state.visits.firstOrNull { it.id.toString() == call.path("appointmentId") && it.identityUserId == account.identityUserId && it.signedIn }
            ?: throw notFound("Metrics of ${call.path("appointmentId")}")
        val minutes = java.time.Duration.between(visit.start, visit.end).toMinutes()
        return Reply.ok(mapOf("visitId" to visit.id, "date" to visit.start.toLocalDate().toString(), "duration" to minutes * 60, "summary" to "${visit.name}: ${minutes * 9} kcal, average 142 bpm"))
    }

    companion object {
        /** The ranks of a program with the signed-in classes each one takes, from the first. */
        val RANK_LEVELS = listOf("bronze" to 0, "silver" to 10, "gold" to 25)
    }
}
