package mapper

import app.params2.FindPaymentMethodsParam

/** Arguments of the payment methods request of a studio. */
data class PaymentMethodApiArg(val siteId: Int)

fun FindPaymentMethodsParam.toPaymentMethodApiArg(): PaymentMethodApiArg = PaymentMethodApiArg(siteId)
