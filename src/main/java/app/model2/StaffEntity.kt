/*
 * Holds a staff member's details and writes them to a Parcel by hand. createFromParcel must read
 * the fields in exactly the order writeToParcel writes them, or values shift into the wrong
 * properties. Booleans travel as ints.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class StaffEntity(
    val staffId: Long,
    val staffName: String,
    val firstName: String,
    val lastName: String,
    val email: String? = null,
    val imageUrl: String? = null,
    val gender: String? = null,
    val bio: String? = null,
    val sortOrder: Int = 0,
    val isAssistant: Boolean = false,
    val isReservationStaff: Boolean = false,
    val isAppointmentStaff: Boolean = false,
) : Parcelable {

    /**
     * Any new property must be added here and in createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(staffId)
        parcel.writeString(staffName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(imageUrl)
        parcel.writeString(gender)
        parcel.writeString(bio)
        parcel.writeInt(sortOrder)
        // Each flag is written as 1 or 0. Reading compares the int with 1, so any other value
        // reads as false.
        parcel.writeInt(if (isAssistant) 1 else 0)
        parcel.writeInt(if (isReservationStaff) 1 else 0)
        parcel.writeInt(if (isAppointmentStaff) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffEntity> = object : Parcelable.Creator<StaffEntity> {
            // Required names that read back as null become empty strings through orEmpty, while
            // the optional fields stay nullable.
            override fun createFromParcel(parcel: Parcel): StaffEntity = StaffEntity(
                staffId = parcel.readLong(),
                staffName = parcel.readString().orEmpty(),
                firstName = parcel.readString().orEmpty(),
                lastName = parcel.readString().orEmpty(),
                email = parcel.readString(),
                imageUrl = parcel.readString(),
                gender = parcel.readString(),
                bio = parcel.readString(),
                sortOrder = parcel.readInt(),
                isAssistant = parcel.readInt() == 1,
                isReservationStaff = parcel.readInt() == 1,
                isAppointmentStaff = parcel.readInt() == 1,
            )

            // Android uses this to create typed arrays; their elements start out null.
            override fun newArray(size: Int): Array<StaffEntity?> = arrayOfNulls(size)
        }
    }
}
