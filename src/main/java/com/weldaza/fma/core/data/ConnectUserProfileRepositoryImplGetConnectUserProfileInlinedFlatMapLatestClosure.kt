/*
 * For each cache state it receives, it picks a flow and forwards all of that flow's values to the
 * collector. An Available state becomes a one-item flow of the cached profile mapped to the model.
 * Any other state, Loading included, defers to the repository's network flow for the stored
 * identity user ID.
 */
package com.weldaza.fma.core.data

import app.mapper2.toClientModel
import app.model2.ConnectUserProfile
import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as UserProfile2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Emits the cached profile when available, otherwise falls back to the network
class ConnectUserProfileRepositoryImplGetConnectUserProfileInlinedFlatMapLatestClosure(
    private val repository: ConnectUserProfileRepositoryImpl,
    private val identityUserId: IdentityUserId,
) : suspend (FlowCollector<ConnectUserProfile?>, AvailabilityState<UserProfile2>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ConnectUserProfile?>,
        cacheResult: AvailabilityState<UserProfile2>,
    ) {
        val profileFlow = if (cacheResult is AvailabilityState.Available) {
            flow { emit(cacheResult.result.toClientModel()) }
        } else {
            repository.getUserFromNetwork(identityUserId)
        }
        // emitAll suspends until the chosen flow completes, so invoke returns only after every
        // value of that flow has gone downstream.
        collector.emitAll(profileFlow)
    }
}
