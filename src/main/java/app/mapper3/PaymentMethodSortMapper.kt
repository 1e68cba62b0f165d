/*
 * Builds the cache query for a site's payment methods, turning each sort entry into a string key
 * and a direction.
 */
package app.mapper3

import app.cache.params.FindPaymentMethodsCacheParam
import app.params2.FindPaymentMethodsParam

internal fun FindPaymentMethodsParam.toPaymentMethodSortState(): FindPaymentMethodsCacheParam = FindPaymentMethodsCacheParam(
    siteId = this.siteId,
    sortOrder = sortOrder.map { (order, isAscending) -> order.toPaymentMethodSortPair(isAscending) }
)
