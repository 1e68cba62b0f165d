/*
 * Pairs a site id with sort pairs for a payment method query.
 */
package app.params2

import com.weldaza.fma.core.domain.PaymentMethodSortOrderEntity

data class FindPaymentMethodsParam(
    val siteId: Int,
    val sortOrder: List<Pair<PaymentMethodSortOrderEntity, Boolean>>,
)
