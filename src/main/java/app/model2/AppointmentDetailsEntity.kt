/*
 * Holds an appointment's id, its visit data id, its option and its notes.
 */
package app.model2

data class AppointmentDetailsEntity(
    val id: Long,
    val visitDataId: Long,
    val parcelableOption: ParcelableOption,
    val notes: String,
)
