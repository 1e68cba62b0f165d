/*
 * Turns a cached flow of availability states into a flow of tab lists. Each collection of this
 * flow collects the source once and hands every state to SubscriberTabsFromCacheCollector, which
 * maps it and passes it on.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity
import app.model2.Tab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow implementation for subscriber tabs from cache
 */
class SubscriberTabRepositoryImplGetSubscriberTabsFromCacheInlinedMapClosure(
    private val source: Flow<AvailabilityState<List<SubscriberTabEntity>>>
) : Flow<List<Tab>> {
    override suspend fun collect(collector: FlowCollector<List<Tab>>) {
        source.collect(SubscriberTabsFromCacheCollector(collector))
    }
}
