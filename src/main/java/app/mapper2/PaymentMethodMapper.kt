/*
 * Turns a cached payment method into a PaymentMethod2 variant chosen by its type string. Balances
 * become BigDecimal, and card expirations are parsed with the year-month pattern.
 */
package app.mapper2

import app.model2.PaymentMethod2
import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import com.mindbodyonline.connect.utils.time.FastDateFormat
import java.math.BigDecimal

/**
 * Any type other than "Account", "GiftCard" or "CreditCard" throws IllegalStateException. So does
 * an expiration date for which parse returns null.
 */
internal fun CachedPaymentMethod.toPaymentMethod(): PaymentMethod2= when (type) {
        "Account" -> PaymentMethod2.Account(
            id,
            BigDecimal(balance),
            siteId,
            siteName
        )
        "GiftCard" -> PaymentMethod2.GiftCard(
            id,
            BigDecimal(balance),
            giftCardId ,
            siteId
        )
        "CreditCard" -> {
            // A non-blank siteName selects SubscriberCreditCard, which keeps the name. A blank or
            // whitespace-only name selects ConnectCreditCard, which carries billingInfoId instead.
            if (siteName.isNotBlank()) {
                PaymentMethod2.SubscriberCreditCard(
                    id,
                    creditCardType,
                    creditCardLastFourDigits,
                    FastDateFormat.getInstance("yyyy-MM").parse(expirationDate) ?: throw IllegalStateException(),
                    siteId,
                    siteName
                )
            } else {
                PaymentMethod2.ConnectCreditCard(
                    id,
                    billingInfoId,
                    creditCardType,
                    creditCardLastFourDigits,
                    FastDateFormat.getInstance("yyyy-MM").parse(expirationDate) ?: throw IllegalStateException(),
                    siteId
                )
            }
        }
        else -> throw IllegalStateException()
    }
