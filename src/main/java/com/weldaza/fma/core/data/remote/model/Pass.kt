/*
 * Models a pass parsed by Gson from capitalized JSON keys, carrying session counts, an unlimited
 * flag, and program, site and client identifiers.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key stays null, and dates remain unparsed strings whose
 * format callers must handle.
 */
data class Pass(
    @SerializedName("Id") val id: Long?,
    @SerializedName("ProductId") val productId: Long?,
    @SerializedName("Name") val name: String?,
    @SerializedName("TotalSessions") val totalSessions: Int?,
    @SerializedName("SessionsRemaining") val sessionsRemaining: Int?,
    @SerializedName("ExpirationDate") val expirationDate: String?,
    @SerializedName("ActivatedDate") val activatedDate: String?,
    @SerializedName("PaymentDate") val paymentDate: String?,
    @SerializedName("IsUnlimited") val isUnlimited: Boolean?,
    @SerializedName("ProgramId") val programId: Int?,
    @SerializedName("ProgramType") val programType: String?,
    @SerializedName("SiteName") val siteName: String?,
    @SerializedName("SiteId") val siteId: Long?,
    @SerializedName("ClientId") val clientId: Long?,
    @SerializedName("MasterLocationIdLastBookedAt") val masterLocationIdLastBookedAt: Long?
)
