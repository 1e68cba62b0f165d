// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments

import com.google.gson.annotations.SerializedName

/** A stored card of the user's billing info. */
data class BillingInfoItem(
    @SerializedName("Id") val id: Long,
    @SerializedName("CardType") val cardType: String?,
    @SerializedName("LastFour") val lastFour: String?,
)
