/*
 * Review events made Parcelable by hand: an updated rating, or a deletion identified by visit id.
 * Each CREATOR must read exactly what its writeToParcel wrote, in the same order, so the two sides
 * of each pair have to change together.
 */
package reviews

import android.os.Parcel
import android.os.Parcelable
import app.model2.RatingEntity

sealed class ReviewEvent2 {
    data class ReviewUpdate(val rating: RatingEntity) : ReviewEvent2(), Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes only RatingEntity's own fields with no prefix, so reading back goes straight
            // through RatingEntity.CREATOR.
            rating.writeToParcel(out, flags)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReviewUpdate> = ReviewUpdateCreator()
        }
        class ReviewUpdateCreator : Parcelable.Creator<ReviewUpdate> {
            override fun createFromParcel(parcel: Parcel) = ReviewUpdate(RatingEntity.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<ReviewUpdate?>(size)
        }
    }
    data class ReviewDeleted(val visitId: Long) : ReviewEvent2(), Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(visitId)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReviewDeleted> = ReviewDeletedCreator()
        }
        class ReviewDeletedCreator : Parcelable.Creator<ReviewDeleted> {
            override fun createFromParcel(parcel: Parcel) = ReviewDeleted(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<ReviewDeleted?>(size)
        }
    }
}
