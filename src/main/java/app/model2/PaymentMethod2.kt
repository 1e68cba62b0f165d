/*
 * Models a closed set of payment methods as a sealed hierarchy. Each concrete kind passes its own
 * unique identifier and studio number up to the private id and siteId of the base class, so every
 * variant carries those two values whatever other fields it has.
 */
package app.model2

import java.math.BigDecimal
import java.util.Date

/**
 * Represents possible payment methods.
 */
sealed class PaymentMethod2(
    private val id: String,
    private val siteId: Int,
) {
    companion object

    /**
     * Singleton variant with the fixed id "unknown" and site 0.
     */
    object Unknown : PaymentMethod2("unknown", 0)

    data class SubscriberCreditCard(
        val uniqueIdentifier: String,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int,
        val studioName: String,
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class GiftCard(
        val uniqueIdentifier: String,
        val balance: BigDecimal,
        val giftCardId: String,
        val studioId: Int,
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class ConnectCreditCard(
        val uniqueIdentifier: String,
        val billingInfoId: Long,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int,
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    /**
     * Every parameter has a default, so Account() yields id "Account", a zero balance, studio 0
     * and an empty name.
     */
    data class Account(
        val uniqueIdentifier: String = "Account",
        val balance: BigDecimal = BigDecimal.ZERO,
        val studioId: Int = 0,
        val studioName: String = "",
    ) : PaymentMethod2(uniqueIdentifier, studioId)

}
