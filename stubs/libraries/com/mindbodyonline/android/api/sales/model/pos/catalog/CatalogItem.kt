// Stands in for Mindbody's Android sales API library (com.mindbodyonline.android.api.sales), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.android.util.api.model.ProgramType
import java.math.BigDecimal

/** An item of the catalog (a pricing option). */
data class CatalogItem(
    @SerializedName("Id") val id: String?,
    @SerializedName("Name") val name: String,
    @SerializedName("Price") val price: BigDecimal,
    @SerializedName("SalePrice") val salePrice: BigDecimal,
    @SerializedName("SeriesType") val seriesType: SeriesType?,
    @SerializedName("ProgramType") val programTypeEnum: ProgramType?,
    @SerializedName("SessionCount") val sessionCount: Int,
) {
    /** Sold below its regular price. */
    val isDeal: Boolean get() = salePrice < price

    enum class SeriesType { Time, Count }
}
