// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName

/** A site (business) the signed-in user is a client of. */
data class UserSite(
    @SerializedName("Id") val id: Long,
    @SerializedName("UserId") val userId: Long,
    @SerializedName("SiteId") val siteId: Long,
    @SerializedName("SiteName") val siteName: String,
    @SerializedName("SiteClientId") val siteClientId: Long,
)
