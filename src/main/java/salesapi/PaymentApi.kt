/*
 * Sends cart payment calls through the authenticated OkHttp client from Koin and turns OkHttp's
 * callbacks into Volley-style listeners. submit posts a payment method id, remove deletes one
 * payment by id, and both build the URL the same way and share one enqueue path. Answers are read
 * and parsed on OkHttp's thread, and only the listener call is posted to the main looper.
 */
package salesapi

import android.os.Handler
import android.os.Looper
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.weldaza.fma.core.di.getOkHttpAuthenticatedKey
import com.weldaza.fma.core.di.getRestApiKey
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

/**
 * Payments of the signed-in user's open cart at a site: adds a payment method to it or removes one.
 * [userId] is the family member the purchase is for (null for the user themself). Answers arrive on the main thread.
 */
object PaymentApi {
    /**
     * siteId is filled in by %d, so 42 gives rest/sites/42/cart/payments.
     */
    private const val CART_PAYMENTS_PATH = "rest/sites/%d/cart/payments"

    /**
     * Both are resolved from Koin on first use, so Koin must be started before the first call.
     */
    private val httpClient: Lazy<OkHttpClient> = KoinJavaComponent.inject(OkHttpClient::class.java, getOkHttpAuthenticatedKey())
    private val baseUrl: Lazy<HttpUrl> = KoinJavaComponent.inject(HttpUrl::class.java, getRestApiKey())
    private val gson = Gson()
    /**
     * Lazy, so the main looper is first touched on the first delivery.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    fun submit(
        siteId: Int,
        userId: String?,
        paymentMethod: PaymentMethod,
        listener: Response.Listener<CartPaymentItem>,
        errorListener: Response.ErrorListener,
    ) {
        // The body is a JSON object with the single key PaymentMethodId holding the method's id.
        val body = gson.toJson(mapOf("PaymentMethodId" to paymentMethod.id)).toRequestBody(jsonType)
        enqueue(Request.Builder().url(url(siteId, userId, null)).post(body).build(), CartPaymentItem::class.java, listener, errorListener)
    }

    fun remove(
        siteId: Int,
        userId: String?,
        paymentId: String,
        listener: Response.Listener<HttpResponseMessage>,
        errorListener: Response.ErrorListener,
    ) {
        enqueue(Request.Builder().url(url(siteId, userId, paymentId)).delete().build(), HttpResponseMessage::class.java, listener, errorListener)
    }

    /**
     * A payment id, when given, is one more path segment after payments, and userId becomes a
     * query parameter only when set.
     */
    private fun url(siteId: Int, userId: String?, paymentId: String?): HttpUrl =
        baseUrl.value.newBuilder()
            .addPathSegments(CART_PAYMENTS_PATH.format(siteId))
            .apply {
                paymentId?.let { addPathSegment(it) }
                userId?.let { addQueryParameter("userId", it) }
            }
            .build()

    private fun <T> enqueue(
        request: Request,
        type: Class<T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
    ) {
        httpClient.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // I/O failures such as no connection or a timeout are wrapped in VolleyError and
                // delivered on the main thread.
                mainHandler.post { errorListener.onErrorResponse(VolleyError(e)) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                // use closes the response once the body has been read, whatever the outcome.
                val result = response.use {
                    val body = it.body?.string()
                    // A non-2xx status or a missing body becomes a VolleyError that carries the
                    // HTTP code.
                    if (!it.isSuccessful || body == null) {
                        Result.failure(VolleyError("Cart payment request failed: HTTP ${it.code}"))
                    } else {
                        // Malformed JSON becomes a failed Result instead of throwing on OkHttp's
                        // thread.
                        runCatching { gson.fromJson(body, type) }
                    }
                }
                // Failures that are not VolleyErrors are wrapped, so the error listener always
                // receives a VolleyError.
                mainHandler.post {
                    result.fold(
                        onSuccess = { listener.onResponse(it) },
                        onFailure = { errorListener.onErrorResponse(it as? VolleyError ?: VolleyError(it)) },
                    )
                }
            }
        })
    }
}
