/*
 * Extensions that look for ideal payment methods: one sets a package's contract payment method
 * from the cached methods, the other reports whether a cart uses an ideal method.
 */
package payments

import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.util.PaymentState
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage

fun CartPackage.applyContractPaymentMethod(
    posCache: PaymentState
) {
    // Picks the first cached method flagged ideal; if the list is null or nothing matches,
    // contractPaymentMethod keeps its previous value.
    posCache.allPaymentMethods?.firstOrNull { paymentMethod ->
        paymentMethod.isIdeal
    }?.let { paymentMethod ->
        contractPaymentMethod = paymentMethod
    }
}

/**
 * Checks the cart payments and, when ideal contracts are enabled,
 * the contract payment methods of the cart packages.
 */
fun Cart.hasIdealPayment(): Boolean {
    // Comparing with true makes a null payments list count as no ideal payment.
    if (this.payments?.any { it.paymentMethod.isIdeal } == true) {
        return true
    }

    // With the flag off, package contract methods are ignored and only cart payments count.
    if (DevelopmentFlags.IDEAL_CONTRACTS.isEnabled()) {
        if (!this.packages.isNullOrEmpty()) {
            return this.packages?.any {
                it.contractPaymentMethod?.isIdeal == true
            } == true
        }
    }
    return false
}
