package app.mapper2

import app.model2.AddressEntity
import app.model2.ConnectUserProfile
import app.model2.LocationEntity
import app.model2.RatingEntity
import app.model2.ReviewOutcome
import app.model2.StaffEntity
import app.user.ClientId
import com.weldaza.fma.core.domain.ReviewTypeEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.Rating
import java.time.LocalDate
import java.time.ZoneId

/**
 * Maps [Rating] to [RatingEntity]
 */
fun Rating.toReview(): RatingEntity {
    return RatingEntity(
        id = this.id,
        rating = this.rating,
        reviewType = ReviewTypeEntity.fromId(this.reviewTypeId),
        reviewText = this.reviewText ?: "",
        state = reviewResponse?.toReviewResponse()?.let { ReviewOutcome.RespondedTo(it) }
            ?: ReviewOutcome.Dismissed,
        createdDate = this.createdDate,
        upVotes = this.upVotes,
        downVotes = this.downVotes,
        location = LocationEntity(
            siteId = this.siteId,
            locationId = this.locationId,
            siteLocationId = this.masterLocationId,
            locationName = "",
            address = AddressEntity("", "", "", "", ""),
            email = "",
            timeZone = "",
            timeZoneId = ZoneId.systemDefault()
        ),
        staff = StaffEntity(
            id = this.staffId,
            displayName = staffName ?: "",
            name = staffName ?: "",
            bio = ""
        ),
        reviewer = ConnectUserProfile(
            clientId = ClientId.from(this.userId),
            id = "",
            firstName = this.userFirstName ?: "",
            lastName = this.userLastName ?: "",
            email = "",
            dateOfBirth = "",
            mobilePhone = "",
            workPhone = "",
            homePhone = "",
            address = "",
            country = false,
            countryCode = "",
            photoUrl = this.userImageUrl ?: "",
            identityUserId = IdentityUserId.generate(),
            tags = emptyList(),
            dateLastActivity = LocalDate.MAX
        ),
        sessionId = this.visitId,
        sessionName = this.visitName ?: ""
    )
}
