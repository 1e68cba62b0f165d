/*
 * Acts as a suspend function that chooses a source of location lists for each cache result and
 * emits everything from that source into the given collector. Cached entries become a flow that
 * emits once; otherwise the repository's network flow for the stored params is used.
 */
package com.weldaza.fma.core.data

import app.mapper2.toModel
import app.model2.WapLocationEntity
import app.params2.FindWapLocationsParam
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationRepositoryImplGetLocationListInlinedFlatMapLatestClosure(
    private val impl: LocationRepositoryImpl,
    private val params: FindWapLocationsParam,
) : suspend (FlowCollector<List<WapLocationEntity>>, AvailabilityState<List<CachedWapLocation>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<WapLocationEntity>>,
        cacheResult: AvailabilityState<List<CachedWapLocation>>,
    ) {
        // Cached locations are emitted as they are; otherwise they are loaded from the network
        val locations =
            if (cacheResult is AvailabilityState.Available) {
                // Wrapping the mapped list in a flow lets both branches share one emitAll call.
                flow { emit(cacheResult.result.map { it.toModel() }) }
            } else {
                impl.getLocationListNetworkFlow(params)
            }
        // emitAll suspends until the chosen flow completes, so every list the network flow emits
        // is forwarded before invoke returns.
        collector.emitAll(locations)
    }
}
