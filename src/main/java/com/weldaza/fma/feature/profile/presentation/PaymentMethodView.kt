/*
 * A payment method row ready for display: every text arrives as a preformatted string, and the
 * card image is an Int resource.
 */
package com.weldaza.fma.feature.profile.presentation

data class PaymentMethodView(
    val cardImageResource: Int,
    val cardDescription: String,
    val cardLastFour: String,
    val giftCardBalance: String,
    val cardSecondaryInfo: String,
    val cardExpirationInfo: String,
    val isExpired: Boolean,
    val isSubscriberCC: Boolean
)
