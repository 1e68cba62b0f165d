/*
 * Converts a remote AppointmentDetails into an AppointmentDetailsEntity, defaulting a missing
 * visit data id to 0 and missing notes to an empty string.
 */
package app.mapper2

import app.model2.AppointmentDetailsEntity
import app.model2.ParcelableOption
import com.weldaza.fma.core.data.remote.model.AppointmentDetails

fun AppointmentDetails.toAppointment(): AppointmentDetailsEntity {
    return AppointmentDetailsEntity(
        id = appointmentTypeId.toLong(),
        visitDataId = visitDataId ?: 0L,
        parcelableOption = when {
            // Flags are tested in order, so EarlyCancellable wins when several are set, and no
            // flag set also gives EarlyCancellable.
            isEarlyCancellable -> ParcelableOption.EarlyCancellable
            isLateCancellable -> ParcelableOption.LateCancellable
            isNotCancellable -> ParcelableOption.NotCancellable
            else -> ParcelableOption.EarlyCancellable
        },
        notes = notes ?: "",
    )
}
