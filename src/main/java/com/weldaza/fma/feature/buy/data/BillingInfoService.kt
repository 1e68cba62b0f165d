/*
 * Retrofit endpoints for a user's stored cards: one lists them and one adds a card. Both take the
 * user id in the path and return the service's stored records.
 */
package com.weldaza.fma.feature.buy.data

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The cards a user stores for purchases.
 */
interface BillingInfoService {
    @GET("rest/user/{userId}/billinginfo")
    suspend fun getBillingInfo(@Path("userId") userId: String): List<StoredBillingInfo>

    @POST("rest/user/{userId}/billinginfo")
    suspend fun addBillingInfo(
        @Path("userId") userId: String,
        @Body request: ConnectCreditCardPaymentAddRequest,
    ): StoredBillingInfo
}

/**
 * Maps the capitalized JSON keys. Card type and last four are nullable, so absent keys leave them
 * null.
 */
data class StoredBillingInfo(
    @SerializedName("Id") val id: Long,
    @SerializedName("CardType") val cardType: String?,
    @SerializedName("LastFour") val lastFour: String?,
)
