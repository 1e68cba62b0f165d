/*
 * Adapts a flow of cache lookups for global settings into mapped settings, passing each mapped
 * value to the wrapped downstream collector.
 */
package com.weldaza.fma.core.data

import app.mapper2.FeatureFlagsMapper
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import kotlinx.coroutines.flow.FlowCollector

class GlobalSettingsFlowCollector(
    private val collector: FlowCollector<WapGlobalSettings2>,
) : FlowCollector<AvailabilityState<CachedWapGlobalSettings>> {
    override suspend fun emit(value: AvailabilityState<CachedWapGlobalSettings>) {
        // Any state other than Available throws, which ends the collection, so the downstream
        // never gets a value for a cache miss.
        if (value !is AvailabilityState.Available) {
            throw IllegalStateException("Global Settings not found in cache")
        }
        val settings = FeatureFlagsMapper.toFeatureFlags(value.result)
        collector.emit(settings)
    }
}
