/*
 * Carries one sale line (description, date and amount) and makes it Parcelable by hand, writing
 * the date and amount as Serializable objects.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class SaleItemEntity(
    val description: String,
    val saleDate: Date,
    val purchaseAmount: BigDecimal
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, because a Parcel is read
     * back in sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeSerializable(saleDate)
        parcel.writeSerializable(purchaseAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaleItemEntity> {
        override fun createFromParcel(parcel: Parcel): SaleItemEntity {
            // Reads the fields in the same order they were written. Each cast throws
            // ClassCastException if the stream holds a different type.
            return SaleItemEntity(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<SaleItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
