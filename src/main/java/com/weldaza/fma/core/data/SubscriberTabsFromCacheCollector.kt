/*
 * Maps each cached availability state to a list of tabs and passes it downstream, so each upstream
 * emission gives exactly one downstream emission.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity
import app.model2.Tab
import kotlinx.coroutines.flow.FlowCollector
import app.mapper3.SubscriberTabMapper

/**
 * Collector for [SubscriberTabRepositoryImplGetSubscriberTabsFromCacheInlinedMapClosure]
 */
class SubscriberTabsFromCacheCollector(
    private val collector: FlowCollector<List<Tab>>
) : FlowCollector<AvailabilityState<List<SubscriberTabEntity>>> {
    override suspend fun emit(value: AvailabilityState<List<SubscriberTabEntity>>) {
        // Any state other than Available becomes an empty list, so downstream still gets a value
        // and sees an empty result rather than no emission.
        val mappedValue = when (value) {
            is AvailabilityState.Available -> {
                // Entity order is kept, one tab per entity: three cached entities become three
                // tabs.
                value.result.map { tabEntity ->
                    SubscriberTabMapper.toTab(tabEntity)
                }
            }
            else -> emptyList()
        }
        collector.emit(mappedValue)
    }
}
