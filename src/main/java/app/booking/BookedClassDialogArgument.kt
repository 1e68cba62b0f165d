/*
 * Carries a booked class's identifiers, times and location details as a Parcelable so it can be
 * passed between Android components. writeToParcel writes the eighteen fields in declaration
 * order, and CREATOR reads them back in that same order, so both sides must change together.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import app.model2.Livestream

data class BookedClassDialogArgument(
    val classId: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val className: String,
    val classDescription: String,
    val startDateTimeInSeconds: Long,
    val endDateTimeInSeconds: Long,
    val locationSiteId: String,
    val locationSiteLocationId: Int,
    val locationMasterLocationId: Long,
    val locationTimeZoneId: String,
    val locationName: String,
    val locationAddress: String,
    val locationCountry: String,
    val locationCity: String,
    val locationStateProvince: String,
    val locationZipCode: String,
    val contentFormat: Livestream,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BookedClassDialogArgument> {
        override fun createFromParcel(parcel: Parcel): BookedClassDialogArgument {
            // Reads must match the write order and types exactly; each non-null assertion throws
            // if a string or the content format comes back null.
            return BookedClassDialogArgument(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(BookedClassDialogArgument::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<BookedClassDialogArgument?> {
            // Required by the Parcelable contract for array creation; every slot starts null.
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(classId)
        dest.writeLong(classTypeId)
        dest.writeLong(classDescriptionId)
        dest.writeString(className)
        dest.writeString(classDescription)
        // Times are stored as raw seconds values, not as date objects.
        dest.writeLong(startDateTimeInSeconds)
        dest.writeLong(endDateTimeInSeconds)
        dest.writeString(locationSiteId)
        // Written as an Int, unlike the neighbouring Long ids, so createFromParcel must use
        // readInt at this position.
        dest.writeInt(locationSiteLocationId)
        dest.writeLong(locationMasterLocationId)
        dest.writeString(locationTimeZoneId)
        dest.writeString(locationName)
        dest.writeString(locationAddress)
        dest.writeString(locationCountry)
        dest.writeString(locationCity)
        dest.writeString(locationStateProvince)
        dest.writeString(locationZipCode)
        // Nested Parcelable, read back with this class's class loader.
        dest.writeParcelable(contentFormat, flags)
    }

    override fun describeContents(): Int {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0
    }
}
