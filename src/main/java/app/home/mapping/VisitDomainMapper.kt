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

fun HomeListState.toReviewVisit(): RatingEntity {
    return RatingEntity(
        id = reviewId ?: 0L,
        rate = rating ?: 0,
        reservationType = when (visitType) {
            VisitType.APPOINTMENT -> ReviewTypeEntity.APPOINTMENT
            else -> ReviewTypeEntity.CLASS
        },
        description = reviewText.orEmpty(),
        outcome = ReviewOutcome.Dismissed,
        createdDate = Date(),
        rateCategory = 0,
        rateTier = 0,
        location = LocationEntity(
            id = locationId.toInt(),
            masterUnitId = 0,
            locationId = 0L,
            latitude = "",
            address = AddressEntity(
                address = "",
                city = "",
                state = "",
                country = "",
                phoneNumber = "",
            ),
            tax = "",
            timeZone = "",
            zoneId = ZoneId.systemDefault(),
        ),
        trainer = StaffEntity(
            id = 0,
            uniqueId = "",
            firstName = "",
            lastName = "",
            name = staffName.orEmpty(),
        ),
        tappedObject = ConnectUserProfile(
            id = LongValue.zero(),
            globalOneId = "",
            portraitLogoPrimary = "",
            logoLink = "",
            logoImage = "",
            logoTitle = "",
            portraitLogoSecondary = "",
            resourceUrl = "",
            portraitTitlePrimary = "",
            portraitTitleSecondary = "",
            logoSecondary = false,
            imagePath = "",
            streetViewPath = "",
            identityUserId = IdentityUserId.empty(),
            shardIds = emptyList(),
            publicBookableDate = LocalDate.MAX,
        ),
        visitId = when (visitType) {
            VisitType.APPOINTMENT -> programId
            else -> id
        },
        categoryName = description,
    )
}

fun HomeListState.toBookingVisit(): VisitEntity {
    return VisitEntity(
        programType = when (visitType) {
            VisitType.APPOINTMENT -> ProgramType.APPOINTMENT
            else -> ProgramType.CLASS
        },
        name = description,
        description = "",
        id = id,
        dateTime = VisitDateTime.Tbd(LocalDate.MIN),
        location = LocationEntity(
            id = locationId.toInt(),
            masterUnitId = 0,
            locationId = 0L,
            latitude = "",
            address = AddressEntity(
                address = "",
                city = "",
                state = "",
                country = "",
                phoneNumber = "",
            ),
            tax = "",
            timeZone = "",
            zoneId = ZoneId.systemDefault(),
        ),
        staff = StaffChoice.NamedStaff(
            StaffEntity(
                id = 0,
                uniqueId = "",
                firstName = "",
                lastName = "",
                name = staffName.orEmpty(),
            ),
        ),
        isSelected = false,
        details = when (visitType) {
            VisitType.APPOINTMENT -> {
                VisitDetails.Appointment(
                    AppointmentDetailsEntity(
                        endTime = 0,
                        id = programId,
                        outcome = ParcelableOption.Default,
                        spotNumber = "",
                    ),
                )
            }

            else -> {
                VisitDetails.ClassVisit(
                    ClassVisitDetailsEntity(
                        id = 0,
                        classId = programId,
                        isWaitlistAvailable = true,
                        isWaitlisted = false,
                        visitWaitlistOutcome = WaitlistStatus.Idle,
                        waitlistId = 0,
                        waitlistPosition = 0f,
                        outcome = ParcelableOption.Default,
                        livestreamType = Livestream.Unspecified,
                    ),
                )
            }
        },
        reviewState = VisitReviewState.VisitReviewDismissed,
    )
}
