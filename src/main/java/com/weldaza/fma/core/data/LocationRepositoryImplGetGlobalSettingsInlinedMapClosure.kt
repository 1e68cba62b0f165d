/*
 * Exposes a cache-state flow of global settings as a flow of mapped settings by wrapping each
 * downstream collector in GlobalSettingsFlowCollector.
 */
package com.weldaza.fma.core.data

import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRepositoryImplGetGlobalSettingsInlinedMapClosure(
    private val flow: Flow<AvailabilityState<CachedWapGlobalSettings>>,
) : Flow<WapGlobalSettings2> {
    override suspend fun collect(collector: FlowCollector<WapGlobalSettings2>) {
        // Each call to collect starts its own collection of the wrapped flow, and nothing is read
        // from it before that call.
        flow.collect(GlobalSettingsFlowCollector(collector))
    }
}
