/*
 * Wraps a cache-state flow for one location so that collectors receive location models, failing
 * when the cache reports the location as unavailable.
 */
package com.weldaza.fma.core.data

import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRepositoryImplGetLocationInlinedMapClosure(
    private val flow: Flow<AvailabilityState<CachedLocationInfoWithSettings>>,
) : Flow<WapLocationInfoEntity> {
    override suspend fun collect(collector: FlowCollector<WapLocationInfoEntity>) {
            // Each collect call wraps the caller's collector anew, so no state is shared between
            // collections.
            flow.collect(LocationInfoFlowCollector(collector))
    }
}
