/*
 * Room entity that caches one subscriber's profile. The primary key is the pair of userId and
 * siteId, so the same user has a separate row on each site. Rows keep CachedEntity's stored-at
 * timestamp and its default one-day staleness, because no expiry is overridden here.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.Entity
import java.time.LocalDate

/**
 * birthDate is the only nullable column. As a LocalDate, Room can store it only through a
 * registered type converter.
 */
@Entity(tableName = "subscriber_user_profile", primaryKeys = ["userId", "siteId"])
data class CachedSubscriberUserProfile(
    val userId: String,
    val siteId: String,
    val addressLine: String,
    val birthDate: LocalDate?,
    val city: String,
    val country: String,
    val email: String,
    val isEmailOptIn: Boolean,
    val emergencyContactInfoEmail: String,
    val emergencyContactInfoName: String,
    val emergencyContactInfoPhone: String,
    val emergencyContactInfoRelationship: String,
    val firstName: String,
    val gender: String,
    val homePhone: String,
    val isCompany: Boolean,
    val isMale: Boolean,
    val lastName: String,
    val isLiabilityRelease: Boolean,
    val middleName: String,
    val mobilePhone: String,
    val postalCode: String,
    val referredBy: String,
    val state: String,
    val workPhone: String,
) : CachedEntity() {
    companion object
}
