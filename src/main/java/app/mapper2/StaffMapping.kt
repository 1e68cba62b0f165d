/*
 * Maps a domain Staff to StaffEntity, building a display name from the first and last names.
 */
package app.mapper2

import app.model2.StaffEntity
import com.mindbodyonline.domain.Staff

fun Staff.toStaffModel(): StaffEntity {
    return StaffEntity(
        staffId = id,
        staffName = "$firstName $lastName",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email,
        imageUrl = imageUrl,
        gender = gender,
        bio = bio,
        isAssistant = isAssistant
    )
}
