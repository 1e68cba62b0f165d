package app.mapper2

import app.date.DateFormats
import app.model2.RatingEntity
import com.weldaza.fma.core.domain.ReviewTypeEntity
import com.mindbodyonline.domain.Rating
import com.mindbodyonline.domain.ReviewResponse

fun RatingEntity.toRating(): Rating {
    return Rating(
        id = id,
        connectUserFirstName = connectUserInfo.firstName,
        connectUserLastName = connectUserInfo.lastName,
        connectUserImageUrl = connectUserInfo.imageUrl,
        connectUserPhotoUrl = connectUserInfo.photo.url,
        rating = rating,
        createdDate = DateFormats.formatDate(createdDate),
        contentId = staffInfo.id,
        contentName = staffInfo.name,
        visitId = visitId,
        visitName = visitName,
        mbStaffId = 0,
        ratingType = 0,
        locationId = locationInfo.id,
        locationName = locationInfo.name,
        locationAddress = locationInfo.address,
        text = text,
        upVotes = upVotes,
        downVotes = downVotes,
        isRatingReportedByCurrentUser = false,
        reviewType = ReviewTypeEntity.CLASS.reviewTypeId,
        eventID = 0,
        reviewResponse = ReviewResponse()
    )
}
