/*
 * Converts each cached location list into a list of location models for the wrapped collector,
 * mapping entries one by one and keeping their order.
 */
package com.weldaza.fma.core.data

import app.mapper2.toModel
import app.model2.WapLocationEntity
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import kotlinx.coroutines.flow.FlowCollector

class LocationListFlowCollector(
    private val collector: FlowCollector<List<WapLocationEntity>>,
) : FlowCollector<AvailabilityState<List<CachedWapLocation>>> {
    override suspend fun emit(value: AvailabilityState<List<CachedWapLocation>>) {
        val locations =
            if (value is AvailabilityState.Available) {
                value.result.map { it.toModel() }
            } else {
                // A missing cache entry gives an empty list instead of an error, so the downstream
                // still gets one emission for each upstream value.
                emptyList()
            }
        collector.emit(locations)
    }
}
