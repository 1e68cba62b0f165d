// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos

import com.google.gson.annotations.SerializedName

/** A new credit card to store. */
data class ConnectCreditCardPaymentAddRequest(
    @SerializedName("CardNumber") val cardNumber: String,
    @SerializedName("CardHolder") val cardHolder: String,
    @SerializedName("ExpirationMonth") val expirationMonth: Int,
    @SerializedName("ExpirationYear") val expirationYear: Int,
    @SerializedName("Cvv") val cvv: String,
    @SerializedName("PostalCode") val postalCode: String?,
)
