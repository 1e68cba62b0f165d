// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import com.weldaza.fma.core.data.remote.model.Status
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** A scheduled class or enrollment as the Mindbody API returns it. */
open class ClassTypeObject : Serializable {
    @SerializedName("Id") var id: Int = 0
    @SerializedName("ProgramId") var programId: Int = 0
    @SerializedName("ClassTypeId") var classTypeId: Int = 0
    @SerializedName("ClassDescriptionId") var classDescriptionId: Int = 0
    @SerializedName("Name") var name: String = ""
    @SerializedName("Description") var description: String? = null
    @SerializedName("PrerequisiteNotes") var prerequisiteNotes: String? = null
    @SerializedName("Capacity") var capacity: Int = 0
    @SerializedName("NumberRegistered") var numberRegistered: Int = 0
    @SerializedName("WaitlistID") var waitlistID: Long = 0
    @SerializedName("WaitlistPosition") var waitlistPosition: Long = 0
    @SerializedName("Visits") var visits: Array<Visit> = emptyArray()
    @SerializedName("Location") var location: Location = Location()
    @SerializedName("Room") val room: Room? = null
    @SerializedName("Staff") var staff: Staff = Staff()
    @SerializedName("Substitute") var substitute: Boolean = false
    @SerializedName("Status") var status: Status? = null
    @SerializedName("OriginalBookabilityStatusId") var originalBookabilityStatusId: Int = 0
    @SerializedName("ContentFormats") var contentFormats: Array<String>? = null
    @SerializedName("Date") var dateString: String? = null
    @SerializedName("StartTime") var startTimeString: String? = null
    @SerializedName("EndTime") var endTimeString: String? = null
    @SerializedName("IsCanceled") var isCancelled: Boolean = false
    @SerializedName("IsSignedIn") var isSignedIn: Boolean = false
    @SerializedName("IsBooked") var isBooked: Boolean = false
    @SerializedName("IsBookable") var isBookable: Boolean = false
    @SerializedName("IsWaitlistable") var isWaitlistable: Boolean = false
    @SerializedName("IsFull") var isFull: Boolean = false
    @SerializedName("IsBookedAtThisTime") var isBookedAtThisTime: Boolean = false
    @SerializedName("IsOverlappingWaitlist") var isOverlappingWaitlist: Boolean = false
    @SerializedName("IsOutsideWindow") var isOutsideWindow: Boolean = false
    @SerializedName("IsPrereqUnmet") var isPrereqUnmet: Boolean = false
    @SerializedName("IsCrossRegional") var isCrossRegional: Boolean = false
    @SerializedName("RequiresPayment") var paymentRequired: Boolean = false

    fun onTheWaitlist(): Boolean = waitlistID > 0

    fun requiresPayment(): Boolean = paymentRequired

    val isBookableWithoutPayment: Boolean get() = isBookable && !paymentRequired

    val isWaitlistableWithoutPayment: Boolean get() = isWaitlistable && !paymentRequired

    val isInPerson: Boolean
        get() = contentFormats.orEmpty().any { it.equals(FORMAT_IN_PERSON, ignoreCase = true) }

    val isMindbodyLivestream: Boolean
        get() = contentFormats.orEmpty().any { it.equals(FORMAT_MINDBODY_LIVESTREAM, ignoreCase = true) }

    private val zoneId: ZoneId
        get() = location.timezoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()

    /** Start of the class in its location's zone; a class without a time starts at the start of its day. */
    val startDateTime: ZonedDateTime get() = dateTimeOf(startTimeString)

    val endDateTime: ZonedDateTime get() = dateTimeOf(endTimeString)

    private fun dateTimeOf(time: String?): ZonedDateTime {
        val date = dateString?.let { parseDate(it) } ?: LocalDate.now(zoneId)
        val localTime = time?.let { runCatching { LocalTime.parse(it) }.getOrNull() } ?: LocalTime.MIDNIGHT
        return ZonedDateTime.of(date, localTime, zoneId)
    }

    private fun parseDate(value: String): LocalDate? = DATE_FORMATS.firstNotNullOfOrNull {
        try {
            LocalDate.parse(value.take(10), it)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    companion object {
        const val FORMAT_IN_PERSON = "InPerson"
        const val FORMAT_MINDBODY_LIVESTREAM = "Livestream:Mindbody"
        private val DATE_FORMATS = listOf(DateTimeFormatter.ofPattern("MM/dd/yyyy"), DateTimeFormatter.ISO_LOCAL_DATE)
        private const val serialVersionUID = 1L
    }
}
