/*
 * Retrofit endpoints and JSON bodies for a site's point-of-sale carts, catalog and payment setup.
 * Every cart call except checkout returns the updated Cart, and callers replace their copy with
 * it. checkout returns the raw Response, so a non-success status can be read without an exception.
 * Request and result classes map to capitalized JSON keys through SerializedName.
 */
package com.weldaza.fma.feature.buy.data

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The studio's point-of-sale carts: a cart gets items and a payment, then is checked out.
 */
interface PosCartService {
    /**
     * With Gson's default settings, a null locationId is left out of the request body.
     */
    @POST("rest/sites/{siteId}/carts")
    suspend fun createCart(
        @Path("siteId") siteId: Long,
        @Body request: CreateCartRequest,
    ): Cart

    @GET("rest/sites/{siteId}/carts/{cartId}")
    suspend fun getCart(
        @Path("siteId") siteId: Long,
        @Path("cartId") cartId: String,
    ): Cart

    @POST("rest/sites/{siteId}/carts/{cartId}/items")
    suspend fun addItem(
        @Path("siteId") siteId: Long,
        @Path("cartId") cartId: String,
        @Body request: AddCartItemRequest,
    ): Cart

    @POST("rest/sites/{siteId}/carts/{cartId}/payments")
    suspend fun addPayment(
        @Path("siteId") siteId: Long,
        @Path("cartId") cartId: String,
        @Body request: AddCartPaymentRequest,
    ): Cart

    /**
     * Removes one payment by its id and returns the updated cart.
     */
    @DELETE("rest/sites/{siteId}/carts/{cartId}/payments/{paymentId}")
    suspend fun removePayment(
        @Path("siteId") siteId: Long,
        @Path("cartId") cartId: String,
        @Path("paymentId") paymentId: String,
    ): Cart

    /**
     * Wrapped in Response, so an unsuccessful checkout arrives with its error body instead of
     * throwing HttpException.
     */
    @POST("rest/sites/{siteId}/carts/{cartId}/checkout")
    suspend fun checkout(
        @Path("siteId") siteId: Long,
        @Path("cartId") cartId: String,
    ): Response<CheckoutResult>

    /** The site's pricing options and packages, of one service category or of the ones paying for one program. */
    @GET("rest/sites/{siteId}/catalog")
    suspend fun getCatalog(
        @Path("siteId") siteId: Long,
        @Query("categoryId") categoryId: Int?,
        @Query("programId") programId: Int?,
    ): Catalog

    @GET("rest/sites/{siteId}/paymentconfiguration")
    suspend fun getPaymentConfiguration(
        @Path("siteId") siteId: Long,
    ): SitePaymentConfiguration
}

data class Catalog(
    @SerializedName("Items") val items: List<CatalogItem> = emptyList(),
    @SerializedName("Packages") val packages: List<CatalogPackage> = emptyList(),
)

data class CreateCartRequest(
    @SerializedName("LocationId") val locationId: Long?,
)

data class AddCartItemRequest(
    @SerializedName("CatalogItemId") val catalogItemId: String,
)

data class AddCartPaymentRequest(
    @SerializedName("PaymentMethodId") val paymentMethodId: Long,
)

/**
 * Parsed from a failed checkout's error body; every field may be missing, and the checkout view
 * model reads only message.
 */
data class CheckoutResult(
    @SerializedName("StatusCode") val statusCode: Int? = null,
    @SerializedName("ErrorCode") val errorCode: Int? = null,
    @SerializedName("Message") val message: String? = null,
)

/**
 * The methods the checkout view model searches for the first unexpired credit card.
 */
data class SitePaymentConfiguration(
    @SerializedName("PaymentMethods") val paymentMethods: List<PaymentMethod> = emptyList(),
)
