/*
 * Maps each cache result for a location to a location model and forwards it downstream, treating
 * an unavailable entry as an error rather than falling back.
 */
package com.weldaza.fma.core.data

import app.model2.WapLocationInfoEntity
import app.mapper2.toSiteModel
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings
import kotlinx.coroutines.flow.FlowCollector

class LocationInfoFlowCollector(
    private val collector: FlowCollector<WapLocationInfoEntity>,
) : FlowCollector<AvailabilityState<CachedLocationInfoWithSettings>> {
    override suspend fun emit(value: AvailabilityState<CachedLocationInfoWithSettings>) {
        // Throwing here ends the upstream collection, unlike LocationInfoFallbackCollector, which
        // fetches from the network instead.
        if (value !is AvailabilityState.Available) {
            throw IllegalStateException("Location info not available in cache")
        }
        val info = value.result.toSiteModel()
        collector.emit(info)
    }
}
