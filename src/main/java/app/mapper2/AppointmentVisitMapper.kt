/*
 * Copies a GetAppointmentResponse into a new AppointmentTypeVisit by setting each property inside
 * an apply block. AppointmentVisitMapper only forwards to that extension, for callers that want a
 * plain function instead of an extension.
 */
package app.mapper2

import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.Staff
import com.mindbodyonline.domain.apiModels.GetAppointmentResponse

fun GetAppointmentResponse.toAppointmentTypeVisit(): AppointmentTypeVisit {
    return AppointmentTypeVisit().apply {
        // Inside apply the receiver is the new visit, so the response has to be named with
        // this@toAppointmentTypeVisit. Each missing numeric id here and below becomes 0 (0L for
        // SiteVisitID).
        AppointmentTypeID = this@toAppointmentTypeVisit.appointmentTypeId?.toInt() ?: 0
        AppointmentTypeDescription = this@toAppointmentTypeVisit.appointmentTypeDescription
        Name = this@toAppointmentTypeVisit.name
        // A missing staff becomes an empty Staff() and missing statuses become an empty array, so
        // neither is left null. The text and time fields are copied as they come, nulls included.
        Staff = this@toAppointmentTypeVisit.staff ?: Staff()
        Statuses = this@toAppointmentTypeVisit.statuses?.toTypedArray() ?: emptyArray()
        VisitDataId = this@toAppointmentTypeVisit.visitDataId?.toInt() ?: 0
        Notes = this@toAppointmentTypeVisit.notes
        SiteVisitID = this@toAppointmentTypeVisit.siteVisitId?.toLong() ?: 0L
        UserID = this@toAppointmentTypeVisit.userId?.toInt() ?: 0
        SiteName = this@toAppointmentTypeVisit.siteName
        LocationName = this@toAppointmentTypeVisit.locationName
        SiteLocationID = this@toAppointmentTypeVisit.siteLocationId?.toInt() ?: 0
        SiteID = this@toAppointmentTypeVisit.siteId?.toInt() ?: 0
        Date = this@toAppointmentTypeVisit.date
        StartTime = this@toAppointmentTypeVisit.startTime
        EndTime = this@toAppointmentTypeVisit.endTime
        ProgramType = this@toAppointmentTypeVisit.programType
    }
}

object AppointmentVisitMapper {
    fun toAppointmentTypeVisit(response: GetAppointmentResponse): AppointmentTypeVisit = response.toAppointmentTypeVisit()
}
