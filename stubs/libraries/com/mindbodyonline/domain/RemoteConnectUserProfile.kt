// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName

/** A Connect user's profile as the API returns it. */
data class RemoteConnectUserProfile(
    @SerializedName("Id") val id: Long,
    @SerializedName("Username") val username: String?,
    @SerializedName("FirstName") val firstname: String?,
    @SerializedName("LastName") val lastname: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("State") val state: String?,
    @SerializedName("Zip") val zip: String?,
    @SerializedName("Gender") val gender: String?,
    @SerializedName("Country") val country: String?,
    @SerializedName("MarketingOptIn") val isMarketingOptIn: Boolean?,
    @SerializedName("MobilePhone") val mobilePhone: String?,
    @SerializedName("ProfileImageUrl") val profileImageUrl: String?,
    @SerializedName("CorporationNames") val corporationNames: List<String>?,
    @SerializedName("Birthday") val birthday: String?,
)
