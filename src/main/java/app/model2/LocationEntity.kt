/*
 * Carries a location's ids, names, address, phone number and time zone between Android components
 * as a Parcelable. writeToParcel and createFromParcel must visit the fields in the same order,
 * because a Parcel is read back by position.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.time.ZoneId

data class LocationEntity(
    val siteId: Int,
    val siteLocationId: Int,
    val masterLocationId: Long,
    val siteName: String,
    val address: AddressEntity,
    val locationName: String,
    val phoneNumber: String,
    val timeZoneId: ZoneId,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(siteId)
        parcel.writeInt(siteLocationId)
        parcel.writeLong(masterLocationId)
        parcel.writeString(siteName)
        // AddressEntity writes its own fields inline, so its read in createFromParcel must stay in
        // this fifth position.
        address.writeToParcel(parcel, flags)
        parcel.writeString(locationName)
        parcel.writeString(phoneNumber)
        // ZoneId goes through Java serialization and is cast back on read.
        parcel.writeSerializable(timeZoneId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationEntity> {
        override fun createFromParcel(parcel: Parcel): LocationEntity {
            return LocationEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                AddressEntity.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZoneId,
            )
        }

        override fun newArray(size: Int): Array<LocationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
