/*
 * Replaces a cart's payments with a new payment method. removePayments asks PaymentApi to remove
 * each existing payment and counts successful removals with a shared AtomicInteger. Once that
 * count reaches zero, it submits the new method. The caller's Boolean callback gets true when
 * submission succeeds and false on a removal or submission error. Separate read-only checks look
 * for ideal methods in the cached payment state.
 */
package payments

import com.android.volley.VolleyError
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import com.weldaza.fma.util.PaymentState
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.android.util.TaskCallback
import java.util.concurrent.atomic.AtomicInteger
import org.koin.java.KoinJavaComponent
import salesapi.PaymentApi

@Suppress("UNUSED_PARAMETER")
object PaymentCartHelper {
    /**
     * Resolved on first use; removePayments reads the user id once and reuses it for every remove
     * and submit request.
     */
    private val interactorLazy: Lazy<GetRelatedUserId> = KoinJavaComponent.inject(GetRelatedUserId::class.java)

    private fun submitPayment(
        siteId: Int,
        userId: String?,
        paymentMethod: PaymentMethod,
        callback: TaskCallback<Boolean>?,
        message: HttpResponseMessage,
    ) {
        // A successful submission reports true and any Volley error reports false; the caller's
        // callback may be null.
        PaymentApi.submit(
            siteId,
            userId,
            paymentMethod,
            { onPaymentSuccess(callback, it) },
            { onPaymentError(callback, it) },
        )
    }

    private fun onPaymentSuccess(callback: TaskCallback<Boolean>?, item: CartPaymentItem) {
        callback?.onTaskComplete(true)
    }

    private fun onPaymentError(callback: TaskCallback<Boolean>?, it: VolleyError) {
        callback?.onTaskComplete(false)
    }

    private fun onPaymentRemoved(
        numberPaymentMethodsToRemove: AtomicInteger,
        paymentsAllRemoved: TaskCallback<HttpResponseMessage>,
        message: HttpResponseMessage,
    ) {
        // Example: with three payments the counter starts at 3, and the third successful removal
        // takes it to 0, which triggers submission. Only success callbacks decrement the counter,
        // so after a failed removal the count stays above zero and no submission is made.
        if (numberPaymentMethodsToRemove.decrementAndGet() <= 0) {
            paymentsAllRemoved.onTaskComplete()
        }
    }

    private fun onRemoveError(
        callback: TaskCallback<Boolean>?, it: VolleyError
    ) {
        callback?.onTaskComplete(false)
    }

    /**
     * Looks at every cached payment method rather than the cart; a null list gives false.
     */
    fun hasIdealPayment(posCache: PaymentState): Boolean {
        return posCache.allPaymentMethods?.any { it.isIdeal } ?: false
    }

    /**
     * Delegates to Cart.hasIdealPayment, so package contract methods count only when the ideal
     * contracts flag is on; a null cart gives false.
     */
    fun hasIdealCart(posCache: PaymentState): Boolean {
        return posCache.cart?.let {
            it.hasIdealPayment()
        } ?: false
    }

    fun removePayments(cart: Cart?, paymentMethod: PaymentMethod, siteId: Int, taskCallback: TaskCallback<Boolean>?){
        val userId = interactorLazy.value.userId
        // The new payment method is submitted once every existing cart payment has been removed
        val paymentsAllRemoved = TaskCallback<HttpResponseMessage> { message ->
            submitPayment(siteId, userId, paymentMethod, taskCallback, message)
        }
        // A null cart or null payments list counts as zero payments.
        val numberPaymentMethodsToRemove = AtomicInteger(cart?.payments?.size ?: 0)
        if(numberPaymentMethodsToRemove.get() == 0) {
            // With nothing to remove, the new method is submitted straight away.
            paymentsAllRemoved.onTaskComplete()
        } else {
            // All removals are issued at once, and their callbacks can arrive in any order, which
            // is why the counter is atomic.
            cart?.payments?.forEach { payment ->
                PaymentApi.remove(
                    siteId,
                    userId,
                    payment.id,
                    { onPaymentRemoved(numberPaymentMethodsToRemove, paymentsAllRemoved, it) },
                    { onRemoveError(taskCallback, it) },
                )
            }
        }
    }
}
