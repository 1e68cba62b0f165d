// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName

/** A review of a visit, with its author and the studio's response. */
data class Rating(
    @SerializedName("Id") val id: Long,
    @SerializedName("ConnectUserFirstName") val connectUserFirstName: String?,
    @SerializedName("ConnectUserLastName") val connectUserLastName: String?,
    @SerializedName("ConnectUserImageUrl") val connectUserImageUrl: String?,
    @SerializedName("ConnectUserPhotoUrl") val connectUserPhotoUrl: String?,
    @SerializedName("Rating") val rating: Int,
    @SerializedName("CreatedDate") val createdDate: String?,
    @SerializedName("ContentId") val contentId: Long,
    @SerializedName("ContentName") val contentName: String?,
    @SerializedName("VisitId") val visitId: Long,
    @SerializedName("VisitName") val visitName: String?,
    @SerializedName("MBStaffId") val mbStaffId: Long,
    @SerializedName("RatingType") val ratingType: Int,
    @SerializedName("LocationId") val locationId: Int,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("LocationAddress") val locationAddress: String?,
    @SerializedName("Text") val text: String?,
    @SerializedName("UpVotes") val upVotes: Int,
    @SerializedName("DownVotes") val downVotes: Int,
    @SerializedName("IsRatingReportedByCurrentUser") val isRatingReportedByCurrentUser: Boolean,
    @SerializedName("ReviewType") val reviewType: Int,
    @SerializedName("EventID") val eventID: Long,
    @SerializedName("ReviewResponse") val reviewResponse: ReviewResponse?,
    @SerializedName("UserId") val userId: Long = 0,
    @SerializedName("SiteId") val siteId: Int = 0,
    @SerializedName("MasterLocationId") val masterLocationId: Long = 0,
) {
    val reviewText: String? get() = text
    val reviewTypeId: Int get() = reviewType
    val staffId: Long get() = contentId
    val staffName: String? get() = contentName
    val userFirstName: String? get() = connectUserFirstName
    val userLastName: String? get() = connectUserLastName
    val userImageUrl: String? get() = connectUserImageUrl
}
