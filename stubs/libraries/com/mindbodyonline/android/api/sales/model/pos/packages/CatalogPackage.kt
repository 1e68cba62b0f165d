// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.packages

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** A package of the catalog: several items sold together, optionally as an autopay contract. */
data class CatalogPackage(
    @SerializedName("Id") val id: String?,
    @SerializedName("Name") val name: String,
    @SerializedName("IsContract") val isContract: Boolean,
    @SerializedName("Pricing") val pricing: Pricing,
) {
    data class Pricing(
        @SerializedName("RetailPrice") val retailPrice: BigDecimal?,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
        @SerializedName("AutopayPrice") val autopayPrice: BigDecimal?,
    )
}
