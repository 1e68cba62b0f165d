/*
 * Gson model of a home location with site and location ids, their names and a time zone id;
 * locationId is read from the siteLocationId key.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class HomeLocation(
    @SerializedName("siteId")
    val siteId: Long?,

    @SerializedName("siteLocationId")
    val locationId: Long?,

    @SerializedName("siteName")
    val siteName: String?,

    @SerializedName("locationName")
    val locationName: String?,

    @SerializedName("timeZoneId")
    val timeZoneId: String?
)
