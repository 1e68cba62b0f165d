/*
 * Converts ClassVisitDetails into a ClassVisitDetailsEntity. It throws IllegalStateException when
 * classId or classInstanceId is null, while other fields default to false, zero or Idle.
 * Cancellability comes from a status string, where any unknown or null value means
 * EarlyCancellable, and the content format comes from flags.
 */
package app.mapper2

import app.mapper.WaitlistMapper
import app.model2.ClassVisitDetailsEntity
import app.model2.Livestream
import app.model2.ParcelableOption
import app.model2.WaitlistStatus
import com.weldaza.fma.core.data.remote.model.ClassVisitDetails

fun ClassVisitDetails.toClassVisit(): ClassVisitDetailsEntity {
    return ClassVisitDetailsEntity(
        classId = classId ?: throw IllegalStateException(),
        classInstanceId = classInstanceId ?: throw IllegalStateException(),
        signedIn = signedIn ?: false,
        substituteStaff = hasSubstituteStaff ?: false,
        waitlisting = waitlisting?.let {
            // A present waitlisting record becomes a Waitlist entry through WaitlistMapper, and a
            // null one leaves the visit Idle.
            WaitlistStatus.Waitlist(WaitlistMapper.toWaitlistEntry(it))
        } ?: WaitlistStatus.Idle,
        totalReviews = totalReviews ?: 0,
        averageReviewRating = averageReviewRating ?: 0.0f,
        cancellabilityStatus = when (cancellabilityStatus) {
            "LateCancellable" -> ParcelableOption.LateCancellable
            "NotCancellable" -> ParcelableOption.NotCancellable
            else -> ParcelableOption.EarlyCancellable
        },
        contentFormatEntity = when {
            // In-person is checked first, and no matching flag also falls back to Unspecified.
            isInPerson -> Livestream.Unspecified
            isMindbodyLivestream -> Livestream.MindbodyLivestream(livestreamMeetingLink ?: "")
            isOtherLivestream -> Livestream.OtherLivestream(livestreamMeetingLink ?: "")
            else -> Livestream.Unspecified
        },
    )
}
