/*
 * Holds a login error body parsed by Gson from capitalized JSON keys, with error details plus user
 * and linking fields; every field is nullable, so missing keys stay null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class LoginError(
    @SerializedName("Type") val type: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("Detail") val detail: String?,
    @SerializedName("Code") val code: Int?,
    @SerializedName("Username") val username: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("CountryCode") val countryCode: String?,
    @SerializedName("LinkingToken") val linkingToken: String?
)
