/*
 * Body of a review report: the review and its text, the site, location and owner, the reporting
 * user's id, name and email, and the app id; SerializedName pins each JSON key, so renaming a
 * field keeps the wire format.
 */
package reviews

import com.google.gson.annotations.SerializedName

data class ReportReviewParams(
    @SerializedName("reviewId") val reviewId: Long,
    @SerializedName("reviewText") val reviewText: String?,
    @SerializedName("siteId") val siteId: Long,
    @SerializedName("locationId") val locationId: Int,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("userId") val userId: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("appId") val appId: String,
)
