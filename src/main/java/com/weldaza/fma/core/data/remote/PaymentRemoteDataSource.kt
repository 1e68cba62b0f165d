/*
 * Declares suspending remote calls for a balance, whether a payment method is active, and a site's
 * payment methods.
 */
package com.weldaza.fma.core.data.remote

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

interface PaymentRemoteDataSource {
    suspend fun getBalance(): BigDecimal

    suspend fun isPaymentMethodActive(id: Long): Boolean

    suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod>
}
