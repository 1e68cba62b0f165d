package app.model2

import android.os.Parcel
import android.os.Parcelable

import com.mindbodyonline.pickaspot.domain.SpotReservation

import metrics.entity.VisitMetrics

/**
 * Holds the details of a single class visit:
 * [classInstanceId], [signedIn], [substituteStaff], [waitlisting],
 * [averageReviewRating], [totalReviews], [cancellabilityStatus].
 */
data class ClassVisitDetailsEntity(
    // Identifier of class
    val classId: Long,

    // Identifier of unique single instance of class
    val classInstanceId: Long,

    // True, when a user has booked the current visit or false otherwise.
    val signedIn: Boolean,

    // True, when a class instructor is a substitute
    val substituteStaff: Boolean,

    // Waitlist status of class
    val waitlisting: WaitlistStatus,

    // Total number of reviews
    val totalReviews: Int,

    // Average review rating
    val averageReviewRating: Float,

    // Cancellability status of the class
    val cancellabilityStatus: ParcelableOption,

    // Content format of the class
    val contentFormatEntity: Livestream,

    var spotReservation: SpotReservation? = null,

    var visitMetricsEntity: VisitMetrics? = null

) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. Changing one side alone shifts
     * every later value onto the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<ClassVisitDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): ClassVisitDetailsEntity {
            return ClassVisitDetailsEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
                parcel.readValue(ClassVisitDetailsEntity::class.java.classLoader) as SpotReservation?,
                if (parcel.readInt() == 0) {
                    // A 0 flag means visitMetricsEntity was null, and nothing more was written for
                    // it.
                    null
                } else {
                    parcel.readParcelable(VisitMetrics::class.java.classLoader)
                }
            )
        }

        override fun newArray(size: Int): Array<ClassVisitDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classId)
        parcel.writeLong(classInstanceId)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (signedIn) 1 else 0)
        parcel.writeInt(if (substituteStaff) 1 else 0)
        // The reader applies !! to this and the next two parcelables, so none of them may be null.
        parcel.writeParcelable(waitlisting, flags)
        parcel.writeInt(totalReviews)
        parcel.writeFloat(averageReviewRating)
        parcel.writeParcelable(cancellabilityStatus, flags)
        parcel.writeParcelable(contentFormatEntity, flags)
        // writeValue records a type tag, so a null spotReservation round-trips without a separate
        // flag.
        parcel.writeValue(spotReservation)
        // This is a presence flag for the nullable metrics. The parcelable follows only after a 1.
        if (visitMetricsEntity == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeParcelable(visitMetricsEntity, flags)

        }
    }

}
