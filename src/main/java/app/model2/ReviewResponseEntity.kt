/*
 * Holds one review response and parcels it by hand. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ReviewResponseEntity(
        val id: Long,
        val reviewId: Long,
        val responseText: String,
        val respondedDate: Date,
        val isDeleted: Boolean
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel. Reordering either side shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(reviewId)
        parcel.writeString(responseText)
        // The Date is written as a Java serializable object, so it must be cast back on read.
        parcel.writeSerializable(respondedDate)
        // The Boolean goes over as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewResponseEntity> {
            override fun createFromParcel(parcel: Parcel): ReviewResponseEntity {
                // Any nonzero Int reads back as deleted.
                return ReviewResponseEntity(
                        id = parcel.readLong(),
                        reviewId = parcel.readLong(),
                        responseText = parcel.readString()!!,
                        respondedDate = parcel.readSerializable() as Date,
                        isDeleted = parcel.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ReviewResponseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
