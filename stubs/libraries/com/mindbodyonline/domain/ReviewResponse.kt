// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The studio's answer to a review. */
class ReviewResponse {
    @SerializedName("Id") var id: Long = 0
    @SerializedName("ReviewId") var reviewId: Long = 0
    @SerializedName("ResponseText") var responseText: String? = null
    @SerializedName("DateResponded") var dateRespondedDate: Date = Date(0)
    @SerializedName("IsDeleted") var isDeleted: Boolean = false
}
