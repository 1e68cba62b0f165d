/*
 * Gson models for a location's contact card. Contacts wraps one optional Contact. The Contact
 * holds the address, coordinates, phone, email, website, a text for each weekday, a title,
 * comments and labelled extra links. Every Contact field is nullable and defaults to null, so a
 * missing key leaves that field null. All three classes are Serializable.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Contacts(
    @SerializedName("contact")
    val contact: Contact?
) : Serializable

data class Contact(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("address2")
    val address2: String? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("friday")
    val friday: String? = null,
    @SerializedName("monday")
    val monday: String? = null,
    @SerializedName("tuesday")
    val tuesday: String? = null,
    @SerializedName("wednesday")
    val wednesday: String? = null,
    @SerializedName("thursday")
    val thursday: String? = null,
    @SerializedName("saturday")
    val saturday: String? = null,
    @SerializedName("sunday")
    val sunday: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("extra_links")
    val extraLinks: List<ExtraLink>? = null,
    @SerializedName("mindbody_site_id")
    val mindbodySiteId: String? = null,
    @SerializedName("mindbody_location_id")
    val mindbodyLocationId: String? = null
) : Serializable {
    /**
     * These getters only rename the ids read from mindbody_site_id and mindbody_location_id. They
     * stay strings with no parsing, so a non-numeric value passes through unchanged.
     */
    val siteId: String?
        get() = mindbodySiteId
    val locationId: String?
        get() = mindbodyLocationId
}

/**
 * Either the url or the label may be null, so a link can arrive without text or without a target.
 */
data class ExtraLink(
    @SerializedName("url")
    val url: String?,
    @SerializedName("label")
    val label: String?
) : Serializable
