// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model

import com.google.gson.annotations.SerializedName

/** The message body the sales API answers with to a command. */
data class HttpResponseMessage(
    @SerializedName("StatusCode") val statusCode: Int,
    @SerializedName("Message") val message: String?,
)
