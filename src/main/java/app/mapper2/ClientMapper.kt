/*
 * Turns a cached staff row into a StaffEntity, copying each field by name, and offers the same
 * conversion through an object for callers that want a plain function.
 */
package app.mapper2

import app.model2.StaffEntity
import com.weldaza.fma.core.data.cache.entities.CachedStaff

/**
 * Every field is copied unchanged except sortOrder, which is converted with toInt() to fit the
 * StaffEntity field.
 */
fun CachedStaff.toClient(): StaffEntity =
    StaffEntity(
        staffId = this.id,
        staffName = this.name,
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        imageUrl = this.imageUrl,
        gender = this.gender,
        bio = this.bio,
        sortOrder = this.sortOrder.toInt(),
        isAssistant = this.isAssistant,
        isReservationStaff = this.isReservationStaff,
        isAppointmentStaff = this.isAppointmentStaff
    )

/**
 * Only delegates to the extension above, so both entry points always give the same result.
 */
object ClientMapper {
    fun toClient(cachedStaff: CachedStaff): StaffEntity = cachedStaff.toClient()
}
