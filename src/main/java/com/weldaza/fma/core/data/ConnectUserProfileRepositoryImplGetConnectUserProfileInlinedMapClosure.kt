/*
 * Wraps an upstream flow of cache states and re-emits each Available profile as a
 * ConnectUserProfile. The first state that is not Available stops collection with
 * DataNotFoundException.
 */
package com.weldaza.fma.core.data

import app.mapper2.toClientModel
import app.model2.ConnectUserProfile
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as UserProfile2
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps cached results to profiles, failing when the profile is not cached
class ConnectUserProfileRepositoryImplGetConnectUserProfileInlinedMapClosure(
    private val upstream: Flow<AvailabilityState<UserProfile2>>,
) : Flow<ConnectUserProfile> {
    override suspend fun collect(collector: FlowCollector<ConnectUserProfile>) {
        // The flow is cold: each collect call collects the upstream afresh.
        upstream.collect { cacheResult ->
            if (cacheResult !is AvailabilityState.Available) {
                // Loading also throws here. Profiles emitted before that point have already
                // reached the collector.
                throw DataNotFoundException("User not found")
            }
            collector.emit(cacheResult.result.toClientModel())
        }
    }
}
