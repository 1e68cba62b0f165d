// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** A payment applied to a cart, with the amount it covers. */
data class CartPaymentItem(
    @SerializedName("Id") val id: String,
    @SerializedName("PaymentMethod") val paymentMethod: PaymentMethod,
    @SerializedName("Consumption") val consumption: Consumption?,
) {
    data class Consumption(
        @SerializedName("Amount") val amount: BigDecimal,
    )
}
