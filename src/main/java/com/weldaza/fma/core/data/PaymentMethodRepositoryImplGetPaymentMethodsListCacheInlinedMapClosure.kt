/*
 * Adapts a flow of cache availability states into a flow of payment method lists by handing each
 * collection to a PaymentMethodsListCacheCollector.
 */
package com.weldaza.fma.core.data

import app.cache.params.FindPaymentMethodsCacheParam
import app.model2.PaymentMethod2
import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import com.weldaza.fma.core.data.cache.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodRepositoryImplGetPaymentMethodsListCacheInlinedMapClosure(
    private val flow: Flow<AvailabilityState<List<CachedPaymentMethod>>>,
    private val impl: PaymentMethodRepositoryImpl,
    private val param: FindPaymentMethodsCacheParam
): Flow<List<PaymentMethod2>> {
    override suspend fun collect(collector: FlowCollector<List<PaymentMethod2>>) {
        // Nothing runs until this flow is collected, and each collection re-collects the source
        // flow with a new collector.
        flow.collect(PaymentMethodsListCacheCollector(collector, impl, param))
    }
}
