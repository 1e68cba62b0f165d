package app.mapper

import app.model2.StaffEntity
import com.weldaza.fma.core.data.remote.model.ConnectStaffModel
import com.weldaza.fma.core.data.remote.model.Staff

fun ConnectStaffModel.toStaff(): StaffEntity {
    return StaffEntity(
        id = id,
        name = name.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        profileImageUrl = imageUrl.orEmpty(),
        gender = gender.orEmpty(),
        biography = bio.orEmpty(),
        sortOrder = sortOrder,
        isAssistant = false,
        isReservationStaff = offersClasses,
        offersAppointments = offersAppointments,
    )
}

fun Staff.toLegacyStaff(): StaffEntity {
    val id = id ?: throw IllegalStateException()

    return StaffEntity(
        id = id,
        name = "$firstName $lastName",
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        profileImageUrl = imageUrl.orEmpty(),
        gender = gender.orEmpty(),
        biography = bio.orEmpty(),
        sortOrder = 0,
        isAssistant = isAssistant ?: false,
        isReservationStaff = isReservationStaff ?: false,
        offersAppointments = false,
    )
}
