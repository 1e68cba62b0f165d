/*
 * Turns each cache result for one location into a location model and forwards it downstream. A
 * cached entry is converted directly; if there is none, the location is fetched by the stored id
 * through the repository.
 */
package com.weldaza.fma.core.data

import app.model2.WapLocationInfoEntity
import app.mapper2.toSiteModel
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings
import kotlinx.coroutines.flow.FlowCollector

class LocationInfoFallbackCollector(
    private val collector: FlowCollector<WapLocationInfoEntity>,
    private val impl: LocationRepositoryImpl,
    private val locationId: Int,
) : FlowCollector<AvailabilityState<CachedLocationInfoWithSettings>> {
    override suspend fun emit(value: AvailabilityState<CachedLocationInfoWithSettings>) {
        // Loads the location from the network when the cache has no entry
        val info =
            if (value is AvailabilityState.Available) {
                value.result.toSiteModel()
            } else {
                // Suspends until the network call returns; every emission that is not Available
                // triggers another fetch for the same locationId.
                impl.getLocationNetworkSuspend(locationId)
            }
        collector.emit(info)
    }
}
