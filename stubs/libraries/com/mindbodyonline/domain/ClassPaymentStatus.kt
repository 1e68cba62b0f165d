// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName

/** How the user would pay for a class. */
data class ClassPaymentStatus(
    @SerializedName("Status") val status: String?,
    @SerializedName("HasPaymentMethod") val hasPaymentMethod: Boolean,
)
