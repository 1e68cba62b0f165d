// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName

/** How the user relates to a review: "Author", "UpVote", "DownVote" or none. */
data class UserRelationToReview(
    @SerializedName("Status") val status: String,
)
