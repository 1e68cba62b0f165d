/*
 * Builds a StaffEntity from two remote staff shapes. The Connect model supplies its display name,
 * sort order and class/appointment flags directly. The older Staff model must carry an id, gets a
 * name composed from its parts, and uses fixed defaults for the rest.
 */
package app.mapper

import app.model2.StaffEntity
import com.weldaza.fma.core.data.remote.model.ConnectStaffModel
import com.weldaza.fma.core.data.remote.model.Staff

fun ConnectStaffModel.toStaff(): StaffEntity {
    // isAssistant is always false for this source.
    return StaffEntity(
        staffId = id,
        staffName = name.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        gender = gender.orEmpty(),
        bio = bio.orEmpty(),
        sortOrder = sortOrder,
        isAssistant = false,
        isReservationStaff = offersClasses,
        isAppointmentStaff = offersAppointments,
    )
}

fun Staff.toLegacyStaff(): StaffEntity {
    // A null id throws IllegalStateException with no message.
    val id = id ?: throw IllegalStateException()

    // staffName uses the raw name parts, so a null part appears as the text "null", e.g. "Ann
    // null"; sortOrder is always 0 and appointment staff always false.
    return StaffEntity(
        staffId = id,
        staffName = "$firstName $lastName",
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        gender = gender.orEmpty(),
        bio = bio.orEmpty(),
        sortOrder = 0,
        isAssistant = isAssistant ?: false,
        isReservationStaff = isReservationStaff ?: false,
        isAppointmentStaff = false,
    )
}
