/*
 * Gson models for the home screen. They cover a response listing home modules, the sealed set of
 * payloads a module can carry, and the review and video records those payloads use. The class and
 * appointment variants share a shape. The Last variants carry a visit id, a review and a schedule
 * instance. The Next variants carry enrollment and cancellability status strings in place of the
 * review. Status and Waitlisting are small Serializable records, and Waitlisting is the type
 * Visit's class details use.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Payload of one home screen module; the concrete type is picked from the module's `type`
 * by [com.weldaza.fma.core.data.remote.model.gsonadapter.HomeModuleJsonDeserializer].
 */
sealed class HomeModuleData {

    /**
     * The only payload holding a list of classes, with a separate flag for whether more exist.
     */
    data class UpcomingClasses(
        @SerializedName("hasMoreClasses")
        val hasMoreClasses: Boolean?,
        @SerializedName("classes")
        val classes: List<ClassInstanceModuleData>?
    ) : HomeModuleData()

    data class LastClassVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("review")
        val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: ClassInstanceModuleData?
    ) : HomeModuleData()

    data class NextClassVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("enrollmentStatus")
        val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus")
        val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: ClassInstanceModuleData?
    ) : HomeModuleData()

    data class LastAppointmentVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("review")
        val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: AppointmentInstanceModuleData?
    ) : HomeModuleData()

    data class NextAppointmentVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("enrollmentStatus")
        val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus")
        val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: AppointmentInstanceModuleData?
    ) : HomeModuleData()

    data class NewVideos(
        @SerializedName("videos")
        val videos: List<VideoModuleData>?
    ) : HomeModuleData()

    data class WelcomeMessage(
        @SerializedName("title")
        val title: String?,
        @SerializedName("body")
        val body: String?
    ) : HomeModuleData()

    /**
     * NoUpcomingVisit and Unknown are field-less singletons with one instance each, so checks use
     * is or == rather than comparing contents.
     */
    object NoUpcomingVisit : HomeModuleData()

    object Unknown : HomeModuleData()
}

/**
 * Accepts the list under either homeModules or modules. If both appear, Gson keeps the value read
 * last. If neither appears, the list is null.
 */
data class HomeModulesResponse(
    @SerializedName("homeModules", alternate = ["modules"])
    val homeModules: List<HomeModule>?
)

/**
 * Every field is nullable, so a review can arrive with only some of its id, rating and body.
 */
data class VisitReviewModuleData(
    @SerializedName("reviewId")
    val reviewId: Long?,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("body")
    val body: String?
)

/**
 * durationInSeconds counts seconds, so 90 means one and a half minutes. Every field is nullable.
 */
data class VideoModuleData(
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("difficulty")
    val difficulty: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("instructorName")
    val instructorName: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Int?
)

/**
 * type is a non-null Int, so a missing key leaves it 0 after Gson reads it, while value stays
 * null.
 */
data class Status(
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: String?
) : java.io.Serializable

/**
 * Both fields are non-null primitives, so a missing id or position reads as 0.
 */
data class Waitlisting(
    @SerializedName("id")
    val id: Long,
    @SerializedName("position")
    val position: Int
) : java.io.Serializable
