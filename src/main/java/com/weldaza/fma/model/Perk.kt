/*
 * Holds one perk, sorts it into earn or redeem by its type string, and parcels it by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, so any new
 * field has to be added to both in the same position.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Perk(
    var id: Int = 0,
    var status: String? = null,
    var points: Int = 0,
    var canConnect: Boolean = false,
    var title: String? = null,
    var type: String? = null
) : Parcelable, Serializable {
    /**
     * The constant is on the left, so a null type gives false rather than failing.
     */
    val isEarn: Boolean
        get() = EARN == type
    val isRedeem: Boolean
        get() = REDEEM == type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status)
        dest.writeInt(points)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        dest.writeInt(if (canConnect) 1 else 0)
        dest.writeString(title)
        dest.writeString(type)
    }

    companion object {
        private const val EARN = "EARN"
        private const val REDEEM = "REDEEM"

        @JvmField
        val CREATOR: Parcelable.Creator<Perk> = object : Parcelable.Creator<Perk> {
            // Reads id, status, points, canConnect, title and type in the exact order
            // writeToParcel wrote them; any nonzero int becomes true.
            override fun createFromParcel(`in`: Parcel): Perk {
                return Perk(
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<Perk?> {
                return arrayOfNulls(size)
            }
        }
    }
}
