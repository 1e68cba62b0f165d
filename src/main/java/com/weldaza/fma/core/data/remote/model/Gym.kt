/*
 * Gson models for a studio record and the wrapper that carries it under the key gym. toStudio
 * turns a record into the app's WapLocationEntity.
 */
package com.weldaza.fma.core.data.remote.model

import app.model2.WapLocationEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One studio of the owner, as listed by the branded-app server. */
data class Gym(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("studio")
    val studio: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("mindbody_site_id")
    val siteId: Long?,
    @SerializedName("mindbody_location_id")
    val locationId: Long?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
) : Serializable {

    /**
     * Replaces each missing value with a neutral default. Null text becomes an empty string, null
     * ids become 0 and null coordinates become 0.0. For example, a gym without mindbody_site_id
     * maps to siteId 0. The result always starts with isFavorite false.
     */
    fun toStudio(): WapLocationEntity = WapLocationEntity(
        id = id,
        locationName = name.orEmpty(),
        country = country.orEmpty(),
        city = city.orEmpty(),
        state = state.orEmpty(),
        address = address.orEmpty(),
        siteId = siteId ?: 0L,
        locationId = locationId ?: 0L,
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        isFavorite = false
    )
}

/**
 * gym is null when the key is absent or null in the response.
 */
data class GymData(
    @SerializedName("gym")
    val gym: Gym?
)
