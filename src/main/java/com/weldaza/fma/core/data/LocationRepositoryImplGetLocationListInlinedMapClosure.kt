/*
 * Exposes a cache-state flow of location lists as a flow of model lists, in which a cache miss
 * becomes an empty list.
 */
package com.weldaza.fma.core.data

import app.model2.WapLocationEntity
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRepositoryImplGetLocationListInlinedMapClosure(
    private val flow: Flow<AvailabilityState<List<CachedWapLocation>>>,
) : Flow<List<WapLocationEntity>> {
    override suspend fun collect(collector: FlowCollector<List<WapLocationEntity>>) {
        // Each collect call creates its own adapter around the caller's collector.
        flow.collect(LocationListFlowCollector(collector))
    }
}
