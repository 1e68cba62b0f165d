/*
 * Postal address that Android can pass through a Parcel as five strings.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class AddressEntity(
	val country: String,
	val address: String,
	val stateProvince: String,
	val city: String,
	val postalCode: String
): Parcelable {
	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in this order and createFromParcel reads them back in the same order, so
	 * both must change together.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.country)
		out.writeString(this.address)
		out.writeString(this.stateProvince)
		out.writeString(this.city)
		out.writeString(this.postalCode)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AddressEntity> =
			object : Parcelable.Creator<AddressEntity> {
				override fun createFromParcel(parcel: Parcel): AddressEntity {
					// Each !! throws if a read string comes back null.
					return AddressEntity(
						country = parcel.readString()!!,
						address = parcel.readString()!!,
						stateProvince = parcel.readString()!!,
						city = parcel.readString()!!,
						postalCode = parcel.readString()!!,
					)
				}

				override fun newArray(size: Int): Array<AddressEntity?> {
					return arrayOfNulls(size)
				}
			}
	}
}
