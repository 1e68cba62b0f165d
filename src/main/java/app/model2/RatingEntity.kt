package app.model2

import android.os.Parcel
import android.os.Parcelable

import com.weldaza.fma.core.domain.ReviewTypeEntity

import java.util.Date

/**
 * The class contains a single rating
 */
data class RatingEntity(
    /**
     * Unique identifier of the review
     */
    val id: Long,

    /**
     * Rating value of the review
     */
    val rating: Int,

    /**
     * Type of review
     */
    val reviewType: ReviewTypeEntity,

    /**
     * Text of the review
     */
    val text: String,

    /**
     * Response state of the review
     */
    val responseState: ReviewOutcome,

    /**
     * Date this review was created
     */
    val createdDate: Date,

    /**
     * Number of up votes on this review
     * */
    val upVotes: Int,

    /**
     * Number of down votes on this review
     * */
    val downVotes: Int,

    /**
     * Reviewed location
     */
    val locationInfo: LocationEntity,

    /**
     * Reviewing on staff member
     */
    val staffInfo: StaffEntity,

    // Reference to Connect User Profile
    val connectUserInfo: ConnectUserProfile,

    // Identifier of the reviewed visit
    val visitId: Long,

    // Name of the reviewed visit
    val visitName: String

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RatingEntity> {
        override fun createFromParcel(parcel: Parcel): RatingEntity {
            return RatingEntity(
                parcel.readLong(),
                parcel.readInt(),
                ReviewTypeEntity.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(RatingEntity::class.java.classLoader)!!,
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                LocationEntity.CREATOR.createFromParcel(parcel),
                StaffEntity.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ConnectUserProfile::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RatingEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must write in the same order createFromParcel reads. A mismatch shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(rating)
        // Stored by enum name. On read, valueOf throws IllegalArgumentException for a name with no
        // matching constant.
        parcel.writeString(reviewType.name)
        parcel.writeString(text)
        parcel.writeParcelable(responseState, flags)
        // The Date goes through Java serialization and is cast back on read.
        parcel.writeSerializable(createdDate)
        parcel.writeInt(upVotes)
        parcel.writeInt(downVotes)
        // Written inline with no class name or null marker, so the reader calls
        // LocationEntity.CREATOR and then StaffEntity.CREATOR directly, in this order.
        locationInfo.writeToParcel(parcel,flags)
        staffInfo.writeToParcel(parcel,flags)
        // Unlike location and staff, this carries its class name and is read with
        // ConnectUserProfile's class loader.
        parcel.writeParcelable(connectUserInfo, flags)
        parcel.writeLong(visitId)
        parcel.writeString(visitName)
    }


}
