/*
 * Rebuilds domain entities from a HomeListState row: toReviewVisit makes a RatingEntity and
 * toBookingVisit makes a VisitEntity. Each reads only the state's id, location id, program id,
 * staff name, description and review fields. Every other field is filled with zero, empty text,
 * placeholder objects or fixed states. In both functions the visit type chooses between the
 * appointment and class shapes, and only APPOINTMENT selects the appointment shape.
 */
package app.home.mapping

import app.model2.AddressEntity
import app.model2.ClassVisitDetailsEntity
import app.model2.ConnectUserProfile
import app.model2.LocationEntity
import app.model2.ParcelableOption
import app.model2.RatingEntity
import app.model2.ReviewOutcome
import app.model2.StaffChoice
import app.model2.StaffEntity
import app.model2.VisitDateTime
import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus
import app.model2.Livestream
import app.model2.AppointmentDetailsEntity
import com.weldaza.fma.core.domain.ReviewTypeEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.home.presentation.HomeListState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.mindbodyonline.domain.ProgramType
import app.model.LongValue
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * A missing reviewId or rating becomes 0, and missing review text becomes empty. The location
 * keeps only locationId, converted with toInt, as siteId, plus the device's default time zone. The
 * user profile is blank, with LocalDate.MAX as birth date. The response state is always Dismissed,
 * and the created date is the moment of mapping.
 */
fun HomeListState.toReviewVisit(): RatingEntity {
    return RatingEntity(
        id = reviewId ?: 0L,
        rating = rating ?: 0,
        reviewType = when (visitType) {
            // CLASS, ENROLLMENT and any other visit type are reviewed as classes.
            VisitType.APPOINTMENT -> ReviewTypeEntity.APPOINTMENT
            else -> ReviewTypeEntity.CLASS
        },
        text = reviewText.orEmpty(),
        responseState = ReviewOutcome.Dismissed,
        createdDate = Date(),
        upVotes = 0,
        downVotes = 0,
        locationInfo = LocationEntity(            siteId = locationId.toInt(),            siteLocationId = 0,            masterLocationId = 0L,            siteName = "",            address = AddressEntity(                country = "",                address = "",                stateProvince = "",                city = "",                postalCode = "",            ),            locationName = "",            phoneNumber = "",            timeZoneId = ZoneId.systemDefault(),        ),
        staffInfo = StaffEntity(
            staffId = 0,
            firstName = "",
            lastName = "",
            staffName = staffName.orEmpty(),
        ),
        connectUserInfo = ConnectUserProfile(
            id = LongValue.zero(),
            username = "",
            firstName = "",
            lastName = "",
            address = "",
            city = "",
            state = "",
            zip = "",
            gender = "",
            country = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = "",
            identityUserId = IdentityUserId.empty(),
            corporationNames = emptyList(),
            birthDate = LocalDate.MAX,
        ),
        visitId = when (visitType) {
            // For appointments the review targets programId, which toAppointmentVisit fills with
            // the appointment instance id. Every other type uses the visit id.
            VisitType.APPOINTMENT -> programId
            else -> id
        },
        visitName = description,
    )
}

/**
 * The date is always VisitDateTime.Tbd(LocalDate.MIN), so the real visit time is not carried over.
 * Staff is always a NamedStaff holding only the staff name, which is empty when the name is null.
 * The rating state is always dismissed.
 */
fun HomeListState.toBookingVisit(): VisitEntity {
    return VisitEntity(
        programType = when (visitType) {
            // Enrollment visits also become ProgramType.CLASS here, so the enrollment distinction
            // made in toClassVisitItem is lost.
            VisitType.APPOINTMENT -> ProgramType.APPOINTMENT
            else -> ProgramType.CLASS
        },
        name = description,
        description = "",
        siteVisitId = id,
        dateTime = VisitDateTime.Tbd(LocalDate.MIN),
        location = LocationEntity(            siteId = locationId.toInt(),            siteLocationId = 0,            masterLocationId = 0L,            siteName = "",            address = AddressEntity(                country = "",                address = "",                stateProvince = "",                city = "",                postalCode = "",            ),            locationName = "",            phoneNumber = "",            timeZoneId = ZoneId.systemDefault(),        ),
        staffState = StaffChoice.NamedStaff(
            StaffEntity(
                staffId = 0,
                firstName = "",
                lastName = "",
                staffName = staffName.orEmpty(),
            ),
        ),
        maskStaff = false,
        details = when (visitType) {
            VisitType.APPOINTMENT -> {
                // programId holds the appointment instance id from the home list row. The
                // appointment is always marked not cancellable, with empty notes.
                VisitDetails.Appointment(
                    AppointmentDetailsEntity(
                        id = programId,
                        visitDataId = 0L,
                        parcelableOption = ParcelableOption.NotCancellable,
                        notes = "",
                    ),
                )
            }

            else -> {
                // programId goes into classInstanceId while classId stays 0. The visit is marked
                // signed in, with no substitute, Idle waitlisting, no reviews, not cancellable and
                // an unspecified content format.
                VisitDetails.ClassVisit(
                    ClassVisitDetailsEntity(
                        classId = 0,
                        classInstanceId = programId,
                        signedIn = true,
                        substituteStaff = false,
                        waitlisting = WaitlistStatus.Idle,
                        totalReviews = 0,
                        averageReviewRating = 0f,
                        cancellabilityStatus = ParcelableOption.NotCancellable,
                        contentFormatEntity = Livestream.Unspecified,
                    ),
                )
            }
        },
        ratingState = VisitReviewState.VisitReviewDismissed,
    )
}
