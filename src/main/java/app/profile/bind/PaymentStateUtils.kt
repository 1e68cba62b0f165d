/*
 * Returns true when at least one payment-method item holds a SubscriberCreditCard. A list with no
 * payment-method items gives false, and so does an empty list.
 */
package app.profile.bind

import app.model2.PaymentMethod2
import com.weldaza.fma.feature.profile.presentation.ProfileItemState

fun List<ProfileItemState>.containsPendingPayment(): Boolean {
    val pendingPayment = this
        .filterIsInstance<ProfileItemState.PaymentMethodState>()
        .takeIf { paymentMethods -> paymentMethods.isNotEmpty() }
        ?.any { it.paymentMethodEntity is PaymentMethod2.SubscriberCreditCard }
        ?: false
    return pendingPayment
}
