// Stands in for Mindbody's Connect utilities (com.mindbodyonline.connect.utils), written from this app's callers.
package com.mindbodyonline.connect.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/** Helpers of the point-of-sale payment screens. */
object POSPaymentUtils {

    /** Path (under the endpoint's Connect server) of a site's payment configuration. */
    const val PAYMENT_CONFIGURATION_PATH = "rest/sites/%d/paymentconfiguration"

    const val CARD_RULE_ACCEPTED = 0
    const val CARD_RULE_EXPIRED = 1
    const val CARD_RULE_NOT_ACCEPTED = 3

    /** Endpoint and client the payment configuration is read with (set them to the app's authenticated ones). */
    @JvmStatic
    var endpoint: Endpoint = Endpoint.PRODUCTION

    @JvmStatic
    var httpClient: OkHttpClient = OkHttpClient()

    private val gson = Gson()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Payment methods in the order they are spent: balances and gift cards before credit cards. */
    enum class Comparison : Comparator<PaymentMethod> {
        PRIORITY {
            override fun compare(first: PaymentMethod, second: PaymentMethod): Int =
                priorityOf(first).compareTo(priorityOf(second))
        };

        internal fun priorityOf(method: PaymentMethod): Int = when {
            method.type.equals(PaymentMethod.TYPE_ACCOUNT, ignoreCase = true) -> 0
            method.type.equals(PaymentMethod.TYPE_GIFT_CARD, ignoreCase = true) -> 1
            method.isCreditCard -> 3
            else -> 2
        }
    }

    @JvmStatic
    fun getPaymentMethodsOfType(methods: Collection<PaymentMethod>?, type: String): List<PaymentMethod> =
        methods.orEmpty().filter { it.type.equals(type, ignoreCase = true) }

    @JvmStatic
    fun filterByType(methods: Collection<PaymentMethod>?, type: String): MutableList<PaymentMethod> =
        getPaymentMethodsOfType(methods, type).toMutableList()

    /** Sums the amounts, leaving out [excluded]; with [creditCardsOnly] only card amounts count. */
    @JvmStatic
    fun sumAmounts(amounts: Map<PaymentMethod, BigDecimal?>, excluded: PaymentMethod?, creditCardsOnly: Boolean): BigDecimal =
        amounts.entries
            .filter { it.key != excluded && (!creditCardsOnly || it.key.isCreditCard) }
            .fold(BigDecimal.ZERO) { sum, entry -> sum.add(entry.value ?: BigDecimal.ZERO) }

    @JvmStatic
    fun getCurrencyFormat(): NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

    @JvmStatic
    fun getCardType(method: PaymentMethod): String = method.cardType.orEmpty()

    /** [CARD_RULE_ACCEPTED], [CARD_RULE_EXPIRED] or, when the site does not take the card, [CARD_RULE_NOT_ACCEPTED]. */
    @JvmStatic
    fun getCardRule(configuration: PaymentConfiguration?, method: PaymentMethod): Int = when {
        configuration != null && !configuration.acceptsCardType(method.cardType) -> CARD_RULE_NOT_ACCEPTED
        method.isExpired -> CARD_RULE_EXPIRED
        else -> CARD_RULE_ACCEPTED
    }

    /** Accepted cards first, then the rest, each group by card type and last four digits. */
    @JvmStatic
    fun getPaymentMethodComparator(configuration: PaymentConfiguration?): Comparator<PaymentMethod> =
        compareBy<PaymentMethod> { getCardRule(configuration, it) }
            .thenBy { it.cardType.orEmpty() }
            .thenBy { it.cardLastFour.orEmpty() }

    /** A badge with the card type's name, greyed out when [disabled]. */
    @JvmStatic
    fun getCardDrawable(cardType: String?, context: Context, disabled: Boolean, large: Boolean): Drawable =
        CardBadgeDrawable(context, cardType.orEmpty().uppercase(Locale.ROOT), disabled, large)

    /** Reads the payment configuration of [siteId]; the answer is delivered on the main thread. */
    @JvmStatic
    fun getPaymentConfiguration(
        siteId: Int,
        listener: Response.Listener<PaymentConfiguration>,
        errorListener: Response.ErrorListener,
    ) {
        val url = endpoint.connectServer.trimEnd('/') + "/" + PAYMENT_CONFIGURATION_PATH.format(siteId)
        httpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { errorListener.onErrorResponse(VolleyError(e)) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val result = response.use {
                    val body = it.body?.string()
                    if (!it.isSuccessful || body == null) {
                        Result.failure(VolleyError("Payment configuration request failed: HTTP ${it.code}"))
                    } else {
                        runCatching { gson.fromJson(body, PaymentConfiguration::class.java) ?: PaymentConfiguration() }
                    }
                }
                mainHandler.post {
                    result.fold(
                        onSuccess = { listener.onResponse(it) },
                        onFailure = { errorListener.onErrorResponse(it as? VolleyError ?: VolleyError(it)) },
                    )
                }
            }
        })
    }

    private class CardBadgeDrawable(
        context: Context,
        private val label: String,
        disabled: Boolean,
        large: Boolean,
    ) : Drawable() {
        private val density = context.resources.displayMetrics
        private val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (large) 48f else 32f, density).toInt()
        private val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (large) 30f else 20f, density).toInt()
        private val color = if (disabled) 0xFFBDBDBD.toInt() else 0xFF424242.toInt()
        private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = density.density
            this.color = this@CardBadgeDrawable.color
        }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = height * 0.45f
            isFakeBoldText = true
            this.color = this@CardBadgeDrawable.color
        }

        override fun getIntrinsicWidth(): Int = width

        override fun getIntrinsicHeight(): Int = height

        override fun draw(canvas: Canvas) {
            val box = RectF(bounds).apply { inset(frame.strokeWidth, frame.strokeWidth) }
            canvas.drawRoundRect(box, box.height() / 6, box.height() / 6, frame)
            val shown = if (text.measureText(label) > box.width() * 0.9f) label.take(4) else label
            canvas.drawText(shown, box.centerX(), box.centerY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) {
            frame.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            frame.colorFilter = colorFilter
            text.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
