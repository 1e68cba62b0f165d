// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/** A way to pay: a credit card, gift card, account balance, iDEAL... ([type] names it). */
data class PaymentMethod(
    @SerializedName("Id") val id: Long = 0,
    @SerializedName("Type") val type: String = "",
    @SerializedName("Balance") val balance: BigDecimal = BigDecimal.ZERO,
    @SerializedName("CardType") val cardType: String? = null,
    @SerializedName("CardLastFour") val cardLastFour: String? = null,
    @SerializedName("ExpirationDate") val expirationDate: Date? = null,
) : Serializable {
    /** The stored billing info item of this card, when there is one. */
    @SerializedName("BillingInfoItemId")
    var billingInfoItemId: Long? = null

    /** A card the site marks as an exchange card: it is spent like the other payment methods, not as the card paying the rest. */
    @SerializedName("IsExchangeCard")
    val isExchangeCard: Boolean = false

    val isIdeal: Boolean get() = type.equals(TYPE_IDEAL, ignoreCase = true)

    val isCreditCard: Boolean get() = type.equals(TYPE_CREDIT_CARD, ignoreCase = true)

    /** A card expires at the end of its expiration month. */
    val isExpired: Boolean
        get() = expirationDate?.let { expiration ->
            val end = Calendar.getInstance().apply {
                time = expiration
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }
            end.before(Calendar.getInstance())
        } ?: false

    companion object {
        const val TYPE_CREDIT_CARD = "CreditCard"
        const val TYPE_GIFT_CARD = "GiftCard"
        const val TYPE_ACCOUNT = "Account"
        const val TYPE_IDEAL = "iDEAL"
        private const val serialVersionUID = 1L
    }
}
