package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A client's booked visit (a class or appointment they are signed up for). */
@Parcelize
data class Visit(
    var id: Long? = null,
    var classId: Int? = null,
    var name: String? = null,
    var startDateTime: Date? = null,
    var endDateTime: Date? = null,
    var location: Location? = null,
    var staff: Staff? = null,
    var signedIn: Boolean = false,
    var siteId: Int? = null,
    var statuses: List<String> = emptyList()
) : Serializable, Parcelable {

    /** An appointment the studio has booked, rather than one only requested. */
    fun isConfirmed(): Boolean = statuses.isEmpty() || "Booked" in statuses

    /** A visit whose start and end are the same has no set time yet. */
    val isVisitTimeTBD: Boolean
        get() = startDateTime == null || startDateTime == endDateTime
}
