/*
 * Turns callback-style Volley requests for the account balance, a payment-method check and the
 * payment-method list into suspend functions. Each suspend method opens a cancellable
 * continuation, starts a request, and hands the continuation to a pair of small listener classes.
 * One listener resumes with a value, and the other resumes with the VolleyError as an exception.
 * Payment methods need two chained calls: the payment configuration is fetched first, and only its
 * success callback starts the billing-info request, whose listener completes the same
 * continuation. Each call creates its own continuation and listeners, so no state is shared
 * between calls.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import com.mindbodyonline.android.api.sales.model.payments.BillingInfoItem
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.connect.utils.POSPaymentUtils
import requests.GetClientAccountBalancesRequest
import api.ApiServiceFactory
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ClientBillingService constructor(
    private val userService: ApiServiceFactory,
) : PaymentRemoteDataSource {

    /**
     * The request takes its error listener first and its success listener second, the reverse of
     * the other calls here. The suspended caller gets either the balance or the thrown
     * VolleyError.
     */
    override suspend fun getBalance(): BigDecimal =
        suspendCancellableCoroutine { cancellableContinuation ->
            GetClientAccountBalancesRequest(
                AccountBalanceErrorListener(cancellableContinuation),
                AccountBalanceListener(cancellableContinuation),
            ).execute()
        }

    override suspend fun isPaymentMethodActive(id: Long) =
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            userService.deletePaymentMethod(
                id,
                DeleteSuccessListener(cancellableContinuation),
                DeleteErrorListener(cancellableContinuation),
            )
        }

    override suspend fun getPaymentMethods(siteId: Int) =
        suspendCancellableCoroutine<List<PaymentMethod>> { cancellableContinuation ->
            POSPaymentUtils.getPaymentConfiguration(
                siteId,
                object : Response.Listener<PaymentConfiguration> {
                    override fun onResponse(paymentConfiguration: PaymentConfiguration) {
                        // This runs only after the configuration arrives, and the configuration is
                        // carried into the items listener so both results meet there. A failure
                        // here and a failure of the configuration call resume the same
                        // continuation, but only one of them can happen, because this call starts
                        // only when the first one succeeds.
                        userService.getBillingInfoItems(
                            BillingInfoItemsListener(
                                paymentConfiguration,
                                cancellableContinuation,
                            ),
                            BillingInfoErrorListener(cancellableContinuation),
                        )
                    }
                },
                PaymentMethodsErrorListener(cancellableContinuation),
            )
        }

    private class AccountBalanceErrorListener(
        private val continuation: CancellableContinuation<BigDecimal>,
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // The VolleyError is rethrown at the getBalance call site, so callers must catch it;
            // on failure the balance is not defaulted to zero.
            continuation.resumeWithException(volleyError)
        }
    }

    private class AccountBalanceListener(
        private val continuation: CancellableContinuation<BigDecimal>,
    ) : Response.Listener<GetClientAccountBalancesResponse> {
        /**
         * BigDecimal.valueOf goes through the double's string form, so a balance of 12.5 becomes
         * exactly 12.5, and a missing one becomes 0.0 with scale 1.
         */
        override fun onResponse(account: GetClientAccountBalancesResponse?) {
            // A missing response, client or balance counts as zero
            continuation.resume(BigDecimal.valueOf(account?.client?.accountBalance ?: 0.0))
        }
    }

    private class BillingInfoItemsListener(
        private val configuration: PaymentConfiguration,
        private val continuation: CancellableContinuation<List<PaymentMethod>>,
    ) : Response.Listener<Array<BillingInfoItem>> {
        override fun onResponse(items: Array<BillingInfoItem>?) {
            // The items array is passed on as received, possibly null, and this call runs before
            // paymentMethods is read, so the returned list is taken after it.
            configuration.assignBillingInfoItemIds(items)
            continuation.resume(configuration.paymentMethods)
        }
    }

    private class BillingInfoErrorListener(
        private val continuation: CancellableContinuation<List<PaymentMethod>>,
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            continuation.resumeWithException(volleyError)
        }
    }

    private class PaymentMethodsErrorListener(
        private val continuation: CancellableContinuation<List<PaymentMethod>>,
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            continuation.resumeWithException(volleyError)
        }
    }

    private class DeleteSuccessListener(
        private val continuation: CancellableContinuation<Boolean>,
    ) : Response.Listener<Void> {
        /**
         * Any success resumes with true and ignores the Void body, while any VolleyError goes to
         * DeleteErrorListener instead.
         */
        override fun onResponse(response: Void?) {
            continuation.resume(true)
        }
    }

    private class DeleteErrorListener(
        private val continuation: CancellableContinuation<Boolean>,
    ) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            continuation.resumeWithException(volleyError)
        }
    }
}
