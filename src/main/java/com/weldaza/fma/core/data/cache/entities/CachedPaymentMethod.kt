/*
 * Caches one saved payment method per row of payment_method, keyed by a string id and tied to a
 * billing record and a site by billingInfoId and siteId. Card type, last four digits, expiration
 * date, gift card id and balance are all kept as given strings, so no amount or date is parsed
 * here. Equality, hashing and printing cover all ten columns in the same order.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payment_method")
class CachedPaymentMethod(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "billing_info_id")
    val billingInfoId: Long,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "credit_card_type")
    val creditCardType: String,

    @ColumnInfo(name = "credit_card_last_four_digits")
    val creditCardLastFourDigits: String,

    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,

    @ColumnInfo(name = "gift_card_id")
    val giftCardId: String,

    @ColumnInfo(name = "balance")
    val balance: String,

    @ColumnInfo(name = "site_id")
    val siteId: Int,

    @ColumnInfo(name = "site_name")
    val siteName: String
) : CachedEntity() {

    /**
     * All ten columns must match. Two rows for the same id whose balance strings differ, say 10.00
     * and 10.0, compare unequal because the strings are compared, not the amounts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPaymentMethod) return false
        if (id != other.id) return false
        if (billingInfoId != other.billingInfoId) return false
        if (type != other.type) return false
        if (creditCardType != other.creditCardType) return false
        if (creditCardLastFourDigits != other.creditCardLastFourDigits) return false
        if (expirationDate != other.expirationDate) return false
        if (giftCardId != other.giftCardId) return false
        if (balance != other.balance) return false
        if (siteId != other.siteId) return false
        if (siteName != other.siteName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + billingInfoId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + creditCardType.hashCode()
        result = 31 * result + creditCardLastFourDigits.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + giftCardId.hashCode()
        result = 31 * result + balance.hashCode()
        // siteId is an Int and is added directly, while the Long billingInfoId goes through
        // Long.hashCode; equal objects therefore always hash alike.
        result = 31 * result + siteId
        result = 31 * result + siteName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedPaymentMethod(id=$id, billingInfoId=$billingInfoId, type=$type, creditCardType=$creditCardType, creditCardLastFourDigits=$creditCardLastFourDigits, expirationDate=$expirationDate, giftCardId=$giftCardId, balance=$balance, siteId=$siteId, siteName=$siteName)"
    }

    companion object
}
