// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.api.model

import com.google.gson.annotations.SerializedName

/** A user's client profile at one site. */
data class UserProfile(
    @SerializedName("Id") val id: String?,
    @SerializedName("BirthDate") val birthDate: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("FirstName") val firstname: String?,
    @SerializedName("LastName") val lastname: String?,
    @SerializedName("HasCreditCard") val hasCreditCard: Boolean?,
    @SerializedName("MobilePhone") val mobilePhone: String?,
    @SerializedName("HomePhone") val homePhone: String?,
    @SerializedName("WorkPhone") val workPhone: String?,
    @SerializedName("Gender") val gender: String?,
    @SerializedName("AddressLine1") val address: String?,
    @SerializedName("AddressLine2") val addressLine2: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("State") val state: String?,
    @SerializedName("PostalCode") val postalCode: String?,
    @SerializedName("Country") val country: String?,
    @SerializedName("IsEmailOptedIn") val isEmailOptedIn: Boolean?,
    @SerializedName("IsPushNotificationOptedIn") val isPushNotificationOptedIn: Boolean?,
    @SerializedName("HasManualPayment") val hasManualPayment: Boolean?,
    @SerializedName("EmergencyContactName") val emergencyContactName: String?,
    @SerializedName("EmergencyContactEmail") val emergencyContactEmail: String?,
    @SerializedName("EmergencyContactRelationship") val emergencyContactRelationship: String?,
    @SerializedName("EmergencyContactTimeZone") val emergencyContactTimeZone: String?,
    @SerializedName("LiabilityRelease") val liabilityRelease: Boolean? = null,
)
