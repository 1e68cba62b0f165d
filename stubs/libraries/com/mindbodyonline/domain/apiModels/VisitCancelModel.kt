// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName

/** The preview of a visit cancellation: [isCancellable] is the API's cancellability code. */
data class VisitCancelModel(
    @SerializedName("IsCancellable") val isCancellable: Int,
)
