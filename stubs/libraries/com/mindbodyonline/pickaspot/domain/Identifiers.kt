// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain

import java.io.Serializable

/** Identifies one class (the key of reservation lookups). */
interface ClassKey {
    val value: String
}

data class ClassId(override val value: String) : ClassKey, Serializable {
    override fun toString(): String = value
}

data class ClassInstanceId(override val value: String) : ClassKey, Serializable {
    override fun toString(): String = value
}

data class LocationId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class SiteId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class VisitId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class SpotId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class GroupId(val value: String) : Serializable

data class ReservationId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class RoomLayoutId(val value: String) : Serializable

data class SessionIdentifier(val value: String) : Serializable

data class ClassLocationIdentifier(val value: String) : Serializable

/** A pick-a-spot client (the subscriber client of the site). */
data class ClientId(val value: String) : Serializable {
    override fun toString(): String = value
}

data class Site(val value: String) : Serializable {
    val id: SiteId get() = SiteId(value)
}

data class Location(val value: String) : Serializable {
    val id: LocationId get() = LocationId(value)
}

/** Where a class takes place: site, location and, when known, its session type. */
data class ClassLocation(
    val locationId: LocationId,
    val siteId: SiteId,
    val sessionTypeId: String? = null,
) : Serializable {
    constructor(site: Site, location: Location, sessionTypeId: String? = null) : this(location.id, site.id, sessionTypeId)
}

/** The ids of a temporary spot reservation made before booking. */
data class ReservationIds(
    val reservationId: ReservationId,
    val spotId: SpotId?,
) : Serializable

object ClientIdFactory {
    /** The pick-a-spot client id of a subscriber client id. */
    @JvmStatic
    fun create(subscriberClientId: String): String = subscriberClientId.trim()
}

fun String.toClassId(): ClassId = ClassId(this)

fun String.toLocationId(): LocationId = LocationId(this)

fun String.toSiteId(): SiteId = SiteId(this)
