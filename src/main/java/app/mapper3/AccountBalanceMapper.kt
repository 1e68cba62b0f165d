/*
 * Converts a payment method into the single cached payment-method record shape shared by gift
 * cards, two kinds of credit card and account balances. A kind that lacks a field gets an empty
 * string, or a billing info id of 0, instead of null. Every row therefore has the same fields, and
 * its type string shows which of them hold data.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import com.mindbodyonline.connect.utils.time.FastDateFormat
import app.model2.PaymentMethod2 as PaymentMethod

/**
 * Returns null for any payment method variant that has no branch below, so callers must handle
 * that case. Balances go through toPlainString, which writes plain digits: a balance of 1E+2 is
 * stored as "100".
 */
internal fun PaymentMethod.toAccountBalanceEntity(): CachedPaymentMethod? {
    // Both credit card variants share the type "CreditCard" and a "yyyy-MM" expiry, so a card
    // expiring in March is stored as its year followed by -03. Only ConnectCreditCard keeps its
    // real billingInfoId.
    when (this) {
        is PaymentMethod.GiftCard -> return CachedPaymentMethod(
            id = this.uniqueIdentifier,
            billingInfoId = 0,
            type = "GiftCard",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = this.giftCardId,
            balance = this.balance.toPlainString(),
            siteId = this.studioId,
            siteName = ""
        )
        is PaymentMethod.ConnectCreditCard -> return CachedPaymentMethod(
            id = this.uniqueIdentifier,
            billingInfoId = this.billingInfoId,
            type = "CreditCard",
            creditCardType = this.type,
            creditCardLastFourDigits = this.lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(this.expirationDate),
            giftCardId = "",
            balance = "",
            siteId = this.studioId,
            siteName = ""
        )
        is PaymentMethod.SubscriberCreditCard -> return CachedPaymentMethod(
            id = this.uniqueIdentifier,
            billingInfoId = 0,
            type = "CreditCard",
            creditCardType = this.type,
            creditCardLastFourDigits = this.lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(this.expirationDate),
            giftCardId = "",
            balance = "",
            siteId = this.studioId,
            siteName = this.studioName
        )
        is PaymentMethod.Account -> return CachedPaymentMethod(
            id = this.uniqueIdentifier,
            billingInfoId = 0,
            type = "Account",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = "",
            balance = this.balance.toPlainString(),
            siteId = this.studioId,
            siteName = this.studioName
        )
        else -> return null
    }
}
