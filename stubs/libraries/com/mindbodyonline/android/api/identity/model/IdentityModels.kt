// Stands in for Mindbody's Android API library (com.mindbodyonline.android.api), written from this app's callers.
package com.mindbodyonline.android.api.identity.model

import com.google.gson.annotations.SerializedName

data class UserAccount(
    @SerializedName("relatedUsers") val relatedUsers: List<RelatedUser>?,
)

/** A user related to the signed-in identity user (a family member). */
data class RelatedUser(
    @SerializedName("identityUserId") val identityUserId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("familyName") val familyName: String?,
    @SerializedName("relationship") val relationship: String?,
)

data class PutBusinessLinkResponse(
    @SerializedName("identityUserId") val identityUserId: String?,
    @SerializedName("subscriberClientId") val subscriberClientId: String?,
    @SerializedName("siteId") val siteId: String?,
)
