// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Location : Serializable {
    @SerializedName("Id") var id: Int = 0
    @SerializedName("SiteId") var siteId: Int = 0
    @SerializedName("SiteLocationId") var siteLocationId: Int = 0
    @SerializedName("Name") var name: String? = null
    @SerializedName("StudioName") var studioName: String? = null
    @SerializedName("Address") var address: String? = null
    @SerializedName("City") var city: String? = null
    @SerializedName("StateProvCode") var stateProvCode: String? = null
    @SerializedName("PostalCode") var postalCode: String? = null
    @SerializedName("Country") var country: String? = null
    @SerializedName("Phone") var phone: String? = null
    @SerializedName("TimezoneId") var timezoneId: String? = null
}
