// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import java.io.Serializable

/** A booked appointment visit (fields keep the API's names). */
open class AppointmentTypeVisit : Serializable {
    @JvmField var AppointmentTypeID: Int = 0
    @JvmField var AppointmentTypeDescription: String? = null
    @JvmField var Name: String? = null
    @JvmField var Staff: Staff = Staff()
    @JvmField var Statuses: Array<String> = emptyArray()
    @JvmField var VisitDataId: Int = 0
    @JvmField var Notes: String? = null
    @JvmField var SiteVisitID: Long = 0
    @JvmField var UserID: Int = 0
    @JvmField var SiteName: String? = null
    @JvmField var LocationName: String? = null
    @JvmField var SiteLocationID: Int = 0
    @JvmField var SiteID: Int = 0
    @JvmField var Date: String? = null
    @JvmField var StartTime: String? = null
    @JvmField var EndTime: String? = null
    @JvmField var ProgramType: String? = null
}
