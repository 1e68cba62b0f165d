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
        isSignedIn = signedIn ?: false,
        hasSubstituteStaff = hasSubstituteStaff ?: false,
        waitlistStatus = waitlisting?.let {
            WaitlistStatus.Waitlist(WaitlistMapper.toWaitlistEntry(it))
        } ?: WaitlistStatus.Idle,
        visitCount = totalReviews ?: 0,
        averageRating = averageReviewRating ?: 0.0f,
        cancelOption = when (cancellabilityStatus) {
            "LateCancellable" -> ParcelableOption.LateCancellable
            "NotCancellable" -> ParcelableOption.NotCancellable
            else -> ParcelableOption.EarlyCancellable
        },
        classFormat = when {
            isInPerson -> Livestream.Unspecified
            isMindbodyLivestream -> Livestream.MindbodyLivestream(livestreamMeetingLink ?: "")
            isOtherLivestream -> Livestream.OtherLivestream(livestreamMeetingLink ?: "")
            else -> Livestream.Unspecified
        },
    )
}
