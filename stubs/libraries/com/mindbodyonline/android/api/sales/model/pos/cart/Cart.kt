// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage
import java.math.BigDecimal

data class Cart(
    @SerializedName("Id") val id: String?,
    @SerializedName("Location") val location: CartLocation?,
    @SerializedName("Items") val items: List<CartItem>?,
    @SerializedName("Packages") val packages: List<CartPackage>?,
    @SerializedName("Payments") val payments: Array<CartPaymentItem> = emptyArray(),
    @SerializedName("Totals") val totals: Totals?,
) {
    val cartTotal: BigDecimal? get() = totals?.total

    data class CartLocation(@SerializedName("LocationId") val locationId: Long?)

    data class CartItem(@SerializedName("Id") val id: String?, @SerializedName("Name") val name: String?)

    data class Totals(@SerializedName("Total") val total: BigDecimal)

    override fun equals(other: Any?): Boolean = other is Cart && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
