// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.packages

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod

/** A package in a cart; contracts are paid with [contractPaymentMethod]. */
data class CartPackage(
    @SerializedName("Id") val id: String?,
    @SerializedName("ContractPaymentMethod") var contractPaymentMethod: PaymentMethod? = null,
)
