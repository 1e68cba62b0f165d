/*
 * Converts a sales API payment method into a PaymentMethod2 variant, tagging each with the studio
 * id (0 unless given).
 */
package mapper

import app.model2.PaymentMethod2
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod

/**
 * Maps a payment method the backend sent; methods of other types, and cards without an expiration date, are unknown.
 */
fun PaymentMethod.toPaymentMethod(studioId: Int = 0): PaymentMethod2 {
    // Copied to a local so the null check below smart-casts it for the card branch.
    val expiration = expirationDate
    // Branch order decides the result. Type names match case-insensitively and are checked before
    // isCreditCard, so an account or gift-card type wins even when isCreditCard is set.
    return when {
        type.equals(PaymentMethod.TYPE_ACCOUNT, ignoreCase = true) -> PaymentMethod2.Account(
            uniqueIdentifier = id.toString(),
            balance = balance,
            studioId = studioId,
        )
        type.equals(PaymentMethod.TYPE_GIFT_CARD, ignoreCase = true) -> PaymentMethod2.GiftCard(
            uniqueIdentifier = id.toString(),
            balance = balance,
            giftCardId = id.toString(),
            studioId = studioId,
        )
        // The billing info id falls back to the method's own id, and card type and last four
        // default to empty strings.
        isCreditCard && expiration != null -> PaymentMethod2.ConnectCreditCard(
            uniqueIdentifier = id.toString(),
            billingInfoId = billingInfoItemId ?: id,
            type = cardType.orEmpty(),
            lastFour = cardLastFour.orEmpty(),
            expirationDate = expiration,
            studioId = studioId,
        )
        else -> PaymentMethod2.Unknown
    }
}
