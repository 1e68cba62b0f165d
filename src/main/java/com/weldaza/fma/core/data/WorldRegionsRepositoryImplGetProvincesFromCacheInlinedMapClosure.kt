/*
 * Adapts a flow of cache availability states into a flow of province lists by collecting the
 * source through ProvincesMappingCollector on each collect call.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.Province2 as Province

class WorldRegionsRepositoryImplGetProvincesFromCacheInlinedMapClosure(private val flow: Flow<AvailabilityState<*>>) : Flow<List<Province>> {
    override suspend fun collect(collector: FlowCollector<List<Province>>) {
        flow.collect(ProvincesMappingCollector(collector))
    }
}
