// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A client's visit to a class. */
class Visit : Serializable {
    @SerializedName("Id") var id: Long = 0
    @SerializedName("SiteVisitId") var siteVisitId: Long = 0
    @SerializedName("ClassName") var className: String? = null
    @SerializedName("StartTime") var startTimeString: String? = null
    @SerializedName("EndTime") var endTimeString: String? = null
    @SerializedName("LivestreamLink") var livestreamLink: String? = null
}
