/*
 * Gson model of one visit: the program type, the date and times kept as raw strings, the location,
 * the staff, and details for either a class or an appointment. ClassVisitDetails works out how a
 * class is delivered from its contentFormats list.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Visit(
    @SerializedName("programType")
    val programTypeValue: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("siteVisitId")
    val siteVisitId: Long?,
    @SerializedName("date")
    val dateValue: String?,
    @SerializedName("startTime")
    val startTimeValue: String?,
    @SerializedName("endTime")
    val endTimeValue: String?,
    @SerializedName("location")
    val location: HomeLocation?,
    @SerializedName("staff")
    val staff: Staff?,
    @SerializedName("maskStaff")
    val maskStaff: Boolean?,
    @SerializedName("classVisitDetails")
    val classVisitDetails: ClassVisitDetails?,
    @SerializedName("appointmentDetails")
    val appointmentDetails: AppointmentDetails?
)

/**
 * waitlisting uses the Waitlisting record declared with the home module models.
 */
data class ClassVisitDetails(
    @SerializedName("classId")
    val classId: Long?,
    @SerializedName("classInstanceId")
    val classInstanceId: Long?,
    @SerializedName("signedIn")
    val signedIn: Boolean?,
    @SerializedName("hasSubstituteStaff")
    val hasSubstituteStaff: Boolean?,
    @SerializedName("waitlisting")
    val waitlisting: Waitlisting?,
    @SerializedName("totalReviews")
    val totalReviews: Int?,
    @SerializedName("averageReviewRating")
    val averageReviewRating: Float?,
    @SerializedName("cancellabilityStatus")
    val cancellabilityStatus: String?,
    @SerializedName("contentFormats")
    val contentFormats: List<String>?,
    @SerializedName("livestreamMeetingLink")
    val livestreamMeetingLink: String?
) {
    // A class counts as in person when contentFormats is null or empty, or when it contains
    // InPerson. ["Livestream:Other"] alone gives false, while ["InPerson", "Livestream:Other"]
    // gives true.
    val isInPerson: Boolean
        get() = contentFormats.isNullOrEmpty() || contentFormats.contains(IN_PERSON)
    // Both livestream checks use exact, case-sensitive matches and give false for null formats.
    // The flags do not exclude each other, so one class can be in person and a livestream at once.
    val isMindbodyLivestream: Boolean
        get() = contentFormats?.contains(MINDBODY_LIVESTREAM) == true
    val isOtherLivestream: Boolean
        get() = contentFormats?.contains(OTHER_LIVESTREAM) == true

    // Format strings compared against each entry of contentFormats.
    companion object {
        const val IN_PERSON = "InPerson"
        const val MINDBODY_LIVESTREAM = "Livestream:Mindbody"
        const val OTHER_LIVESTREAM = "Livestream:Other"
    }
}
