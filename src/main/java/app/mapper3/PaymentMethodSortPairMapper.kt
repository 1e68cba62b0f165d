/*
 * Gives each payment method sort order its string key and keeps the direction flag as given.
 */
package app.mapper3

import com.weldaza.fma.core.domain.PaymentMethodSortOrderEntity

internal fun PaymentMethodSortOrderEntity.toPaymentMethodSortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    PaymentMethodSortOrderEntity.TYPE -> "type" to isAscending
    // STUDIO_NAME is keyed as "site_name".
    PaymentMethodSortOrderEntity.STUDIO_NAME -> "site_name" to isAscending
}
