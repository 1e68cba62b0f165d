package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import com.mindbodyonline.connect.utils.time.FastDateFormat
import model.PaymentMethod

internal fun PaymentMethod.toAccountBalanceEntity(): CachedPaymentMethod? {
    when (this) {
        is PaymentMethod.GiftCard -> return CachedPaymentMethod(
            uniqueIdentifier = this.uniqueIdentifier,
            billingInfoId = 0,
            methodType = "GiftCard",
            subType = "",
            lastFour = "",
            expirationDate = "",
            giftCardNumber = this.giftCardId,
            balance = this.balance.toPlainString(),
            siteId = this.studioId,
            siteName = ""
        )
        is PaymentMethod.ConnectCreditCard -> return CachedPaymentMethod(
            uniqueIdentifier = this.uniqueIdentifier,
            billingInfoId = this.billingInfoId,
            methodType = "CreditCard",
            subType = this.type,
            lastFour = this.lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(this.expirationDate),
            giftCardNumber = "",
            balance = "",
            siteId = this.studioId,
            siteName = ""
        )
        is PaymentMethod.SubscriberCreditCard -> return CachedPaymentMethod(
            uniqueIdentifier = this.uniqueIdentifier,
            billingInfoId = 0,
            methodType = "CreditCard",
            subType = this.type,
            lastFour = this.lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(this.expirationDate),
            giftCardNumber = "",
            balance = "",
            siteId = this.studioId,
            siteName = this.studioName
        )
        is PaymentMethod.Account -> return CachedPaymentMethod(
            uniqueIdentifier = this.uniqueIdentifier,
            billingInfoId = 0,
            methodType = "Account",
            subType = "",
            lastFour = "",
            expirationDate = "",
            giftCardNumber = "",
            balance = this.balance.toPlainString(),
            siteId = this.studioId,
            siteName = this.studioName
        )
        else -> return null
    }
}
