/*
 * Holds a visits query and turns it into query parameters and a sort entry. Null filters and a
 * NONE check-in status are left out, while page and itemsPerPage are always sent, defaulting to 1
 * and 7.
 */
package request

import com.weldaza.fma.core.data.remote.service.params.ClassVisitStatus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Query of a user's visits.
 */
data class UserVisitsParams(
    val identityUserId: String,
    val includeWaitlist: Boolean? = null,
    val includeEnrollments: Boolean? = null,
    val includeAppointments: Boolean? = null,
    val includeClasses: Boolean? = null,
    val clientId: Int? = null,
    val afterTimeFrame: ZonedDateTime? = null,
    val beforeTimeFrame: ZonedDateTime? = null,
    val page: Int = 1,
    val itemsPerPage: Int = 7,
    val orderByTimeFrameDesc: Boolean = false,
    val checkInStatus: ClassVisitStatus = ClassVisitStatus.NONE,
) {
    /**
     * Alias of identityUserId for callers that read userId.
     */
    val userId: String get() = identityUserId

    /** The query parameters of the visits request; unset filters are left out. */
    val queryParams: Map<String, String>
        get() = buildMap {
            includeWaitlist?.let { put("includeWaitlist", it.toString()) }
            includeEnrollments?.let { put("includeEnrollments", it.toString()) }
            includeAppointments?.let { put("includeAppointments", it.toString()) }
            includeClasses?.let { put("includeClasses", it.toString()) }
            clientId?.let { put("clientId", it.toString()) }
            // Times keep their UTC offset in ISO form, so the text follows the ZonedDateTime's
            // offset while the instant stays the same.
            afterTimeFrame?.let { put("afterTimeFrame", it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) }
            beforeTimeFrame?.let { put("beforeTimeFrame", it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) }
            // Paging is always sent, so the defaults ask for page 1 with 7 items.
            put("page", page.toString())
            put("itemsPerPage", itemsPerPage.toString())
            // checkInStatus.value is the text sent; NONE means no filter.
            if (checkInStatus != ClassVisitStatus.NONE) put("checkInStatus", checkInStatus.value)
        }

    /** The sort order of the visits request. */
    val include: List<String>
        get() = listOf(if (orderByTimeFrameDesc) "-timeFrame" else "timeFrame")
}
