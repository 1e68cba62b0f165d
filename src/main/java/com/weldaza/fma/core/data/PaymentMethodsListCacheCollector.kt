/*
 * Turns each cache availability state into the list emitted downstream. Cached entries are mapped
 * to payment methods, and the site's cached payment methods are deleted when the cache reports
 * them unavailable.
 */
package com.weldaza.fma.core.data

import app.cache.params.FindPaymentMethodsCacheParam
import app.mapper2.toPaymentMethod
import app.model2.PaymentMethod2
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsListCacheCollector(
    private val collector: FlowCollector<List<PaymentMethod2>>,
    private val impl: PaymentMethodRepositoryImpl,
    private val param: FindPaymentMethodsCacheParam
): FlowCollector<AvailabilityState<List<CachedPaymentMethod>>> {
    override suspend fun emit(value: AvailabilityState<List<CachedPaymentMethod>>) {
        collector.emit(
            when (value) {
                is AvailabilityState.Available ->
                    value.result
                        .map { it.toPaymentMethod() }

                is AvailabilityState.Unavailable -> {
                    // This runs before the empty list is emitted, so downstream receives the empty
                    // result only after the delete call returns.
                    impl.cachedPaymentMethodService
                        .deletePaymentMethodsForSite(param.siteId)
                    emptyList()
                }

                is AvailabilityState.Loading -> {
                    // Loading also yields an empty list, so collectors cannot tell it apart from
                    // Unavailable by the value alone.
                    emptyList()
                }
            }
        )
    }
}
