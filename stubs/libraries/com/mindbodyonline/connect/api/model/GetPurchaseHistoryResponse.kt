// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.api.model

import com.google.gson.annotations.SerializedName

data class GetPurchaseHistoryResponse(
    @SerializedName("Description") val description: String,
    @SerializedName("Price") val price: Double,
    @SerializedName("Sale") val sale: Sale,
) {
    data class Sale(
        @SerializedName("Id") val id: Long?,
        @SerializedName("SaleDateTime") val saleDateTime: String,
    )
}
