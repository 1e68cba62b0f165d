// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments

import com.google.gson.annotations.SerializedName

/** The payment methods a site offers and the card types it accepts. */
data class PaymentConfiguration(
    @SerializedName("PaymentMethods") var paymentMethods: List<PaymentMethod> = emptyList(),
    @SerializedName("AcceptedCardTypes") val acceptedCardTypes: List<String> = emptyList(),
) {
    fun acceptsCardType(cardType: String?): Boolean =
        acceptedCardTypes.isEmpty() || acceptedCardTypes.any { it.equals(cardType, ignoreCase = true) }

    /** Links each card payment method to the billing info item of the same card. */
    fun assignBillingInfoItemIds(items: Array<BillingInfoItem>?) {
        items ?: return
        paymentMethods.filter { it.isCreditCard }.forEach { method ->
            items.firstOrNull {
                it.lastFour == method.cardLastFour && it.cardType.equals(method.cardType, ignoreCase = true)
            }?.let { method.billingInfoItemId = it.id }
        }
    }
}
