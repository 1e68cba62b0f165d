/*
 * Turns payment methods into wallet display items: account balances, credit cards and gift cards.
 * Each mapper accepts only one subtype and throws IllegalStateException for any other. For credit
 * cards, the subtype first produces a private CreditCard tuple. The card type string then selects
 * the icon and label, and the expiration date drives both the expired check and the expiry text.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import app.model2.PaymentMethod2
import app.share.resolveColorAttribute
import com.weldaza.fma.core.functional.isNegative
import com.weldaza.fma.feature.profile.formatAsCurrency
import com.weldaza.fma.feature.profile.presentation.AccountBalanceView
import com.weldaza.fma.feature.profile.presentation.PaymentMethodView
import com.mindbodyonline.connect.utils.time.FastDateFormat
import payments.SubscriberInfoRepository
import com.weldaza.properrideshop.R
import java.util.Date
import java.util.Locale

/**
 * Valid only for Account methods. The balance is formatted as currency and coloured by sign.
 */
fun PaymentMethod2.toCardDetail(context: Context): AccountBalanceView {
    if (this !is PaymentMethod2.Account) throw IllegalStateException("Incorrect card type")
    return AccountBalanceView(
        locationName = studioName,
        balance = balance.formatAsCurrency(),
        balanceColor = context.resolveColorAttribute(
            if (balance.isNegative) {
                R.attr.errorTextColor
            } else {
                com.weldaza.properrideshop.R.attr.primaryTextColor
            }
        )
    )
}

fun PaymentMethod2.toPaymentCardItem(context: Context) = run {
    // The flag is computed once and used both to choose the branch and to mark the resulting view.
    val isSubscriptionCC = this is PaymentMethod2.SubscriberCreditCard
    // Destructuring relies on CreditCard's component order: type, expiration date, last four
    // digits, then secondary info.
    val (type, expirationDate, lastFour, secondaryInfo) = when {
        isSubscriptionCC -> {
            // The cast holds because isSubscriptionCC was just checked with the same subtype. The
            // studio name becomes the secondary info.
            val subscriberCard = this as PaymentMethod2.SubscriberCreditCard
            CreditCard(
                subscriberCard.type,
                subscriberCard.expirationDate,
                subscriberCard.lastFour,
                subscriberCard.studioName
            )
        }
        // Connect cards omit the studio name, so their secondary info is the empty default.
        this is PaymentMethod2.ConnectCreditCard -> CreditCard(type, expirationDate, lastFour)
        else -> throw IllegalStateException("Incorrect card type")
    }
    // The type must match these exact strings. Anything else, including a different case, falls
    // back to the generic icon.
    val cardImage = when (type) {
        "AmericanExpress" -> com.weldaza.properrideshop.R.drawable.ic_credit_card_amex
        "Discover" -> com.weldaza.properrideshop.R.drawable.ic_credit_card_discover
        "MasterCard" -> com.weldaza.properrideshop.R.drawable.ic_credit_card_mastercard
        "Visa" -> com.weldaza.properrideshop.R.drawable.ic_credit_card_visa
        else -> com.weldaza.properrideshop.R.drawable.ic_credit_card_generic
    }
    // Uses the same type strings as the icon mapping, so an unknown type gets both the generic
    // icon and the generic label.
    val cardStringId = when (type) {
        "AmericanExpress" -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_label_amex
        "Discover" -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_label_discover
        "MasterCard" -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_label_mastercard
        "Visa" -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_label_visa
        else -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_label_generic
    }
    // The month is passed without padding and the year with four digits, both in US locale, so a
    // March expiry gives "3" rather than "03".
    val isExpired = SubscriberInfoRepository.isCardExpired(
        FastDateFormat.getInstance("M", Locale.US).format(expirationDate),
        FastDateFormat.getInstance("yyyy", Locale.US).format(expirationDate)
    )
    // The expired or future template chosen by isExpired is filled with the date as MM/yyyy in the
    // device locale.
    val expires = context.getString(
        when {
            isExpired -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_expiration_date_expired
            else -> com.weldaza.properrideshop.R.string.profile_wallet_credit_card_expiration_date_future
        },
        FastDateFormat.getInstance("MM/yyyy", Locale.getDefault()).format(expirationDate)
    )
    // Credit cards carry no gift balance, so that field is an empty string.
    PaymentMethodView(
        cardImageResource = cardImage,
        cardDescription = context.getString(cardStringId),
        cardLastFour = lastFour,
        giftCardBalance = "",
        cardSecondaryInfo = secondaryInfo,
        cardExpirationInfo = expires,
        isExpired = isExpired,
        isSubscriberCC = isSubscriptionCC
    )
}

/**
 * Valid only for GiftCard methods. The balance is shown as currency, the id is prefixed with "#",
 * and the card is never marked expired or subscriber-owned.
 */
fun PaymentMethod2.toGiftCardItem(context: Context): PaymentMethodView {
    if (this !is PaymentMethod2.GiftCard) throw IllegalStateException("Incorrect card type")
    return PaymentMethodView(
        cardDescription = context.getString(com.weldaza.properrideshop.R.string.profile_wallet_gift_card_label),
        cardImageResource = com.weldaza.properrideshop.R.drawable.ic_gift_card,
        cardLastFour = "",
        cardExpirationInfo = "",
        giftCardBalance = balance.formatAsCurrency(),
        cardSecondaryInfo = "#" + giftCardId,
        isSubscriberCC = false,
        isExpired = false
    )
}

/**
 * studioName defaults to empty so that the Connect branch can build a tuple without one.
 */
private data class CreditCard(val type: String, val expirationDate: Date, val lastFour: String, val studioName: String = "")
