/*
 * Converts a stored rating entity into the domain Rating by flattening its nested user, staff,
 * location and review-type info into one flat object.
 */
package app.mapper2

import com.weldaza.fma.util.DateFormats
import app.format.format
import app.model2.RatingEntity
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.ReviewResponse

fun RatingEntity.toRating(): Rating {
    // The user's profileImageUrl fills both the image and photo fields, and staff id and name
    // become contentId and contentName. mbStaffId, ratingType, eventID, the reported flag and
    // reviewResponse are fixed values rather than read from the entity.
    return Rating(
        id = id,
        connectUserFirstName = connectUserInfo.firstName,
        connectUserLastName = connectUserInfo.lastName,
        connectUserImageUrl = connectUserInfo.profileImageUrl,
        connectUserPhotoUrl = connectUserInfo.profileImageUrl,
        rating = rating,
        createdDate = DateFormats.formatDate(createdDate),
        contentId = staffInfo.staffId,
        contentName = staffInfo.staffName,
        visitId = visitId,
        visitName = visitName,
        mbStaffId = 0,
        ratingType = 0,
        locationId = locationInfo.siteLocationId,
        locationName = locationInfo.locationName,
        locationAddress = locationInfo.address.format(),
        text = text,
        upVotes = upVotes,
        downVotes = downVotes,
        isRatingReportedByCurrentUser = false,
        reviewType = reviewType.reviewTypeId,
        eventID = 0,
        reviewResponse = ReviewResponse()
    )
}
