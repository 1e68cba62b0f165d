/*
 * Converts a remote Rating into a RatingEntity. The nested location, staff and user profile are
 * filled only from fields the rating carries. Every other nested field gets an empty string,
 * false, an empty list or a fixed default, and nullable rating texts become empty strings.
 */
package app.mapper2

import app.model2.AddressEntity
import app.model2.ConnectUserProfile
import app.model2.LocationEntity
import app.model2.RatingEntity
import app.model2.ReviewOutcome
import app.model2.StaffEntity
import app.model.LongValue
import com.weldaza.fma.util.DateFormats
import com.weldaza.fma.core.domain.ReviewTypeEntity
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.domain.Rating
import java.time.LocalDate
import java.time.ZoneId

/**
 * Maps [Rating] to [RatingEntity]
 */
fun Rating.toReview(): RatingEntity {
    // With no review response the outcome is Dismissed; otherwise RespondedTo wraps the mapped
    // response. The location's zone is the device's default zone rather than the site's zone, the
    // profile's birthDate is LocalDate.MAX, and its identity id is IdentityUserId.empty().
    // createdDate takes the time property of the date parsed from the rating's date string.
    return RatingEntity(
        id = this.id,
        rating = this.rating,
        reviewType = ReviewTypeEntity.fromId(this.reviewTypeId),
        text = this.reviewText ?: "",
        responseState = reviewResponse?.toReviewResponse()?.let { ReviewOutcome.RespondedTo(it) }
            ?: ReviewOutcome.Dismissed,
        createdDate = DateFormats.parseDateTime(this.createdDate).time,
        upVotes = this.upVotes,
        downVotes = this.downVotes,
        locationInfo = LocationEntity(
            siteId = this.siteId,
            siteLocationId = this.locationId,
            masterLocationId = this.masterLocationId,
            siteName = "",
            address = AddressEntity("", "", "", "", ""),
            locationName = this.locationName ?: "",
            phoneNumber = "",
            timeZoneId = ZoneId.systemDefault()
        ),
        staffInfo = StaffEntity(
            staffId = this.staffId,
            staffName = staffName ?: "",
            firstName = "",
            lastName = "",
        ),
        connectUserInfo = ConnectUserProfile(
            id = LongValue.from(this.userId),
            username = "",
            firstName = this.connectUserFirstName ?: "",
            lastName = this.connectUserLastName ?: "",
            address = "",
            city = "",
            state = "",
            zip = "",
            gender = "",
            country = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = this.connectUserImageUrl ?: "",
            identityUserId = IdentityUserId.empty(),
            corporationNames = emptyList(),
            birthDate = LocalDate.MAX
        ),
        visitId = this.visitId,
        visitName = this.visitName ?: ""
    )
}
