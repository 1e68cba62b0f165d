/*
 * Completes the user-auth step of app initialization. If the user is authenticated, it fetches
 * legacy locations and stores them in the credentials manager; a failure there is only logged. It
 * then resolves the master location id from the selected location's site and location ids, stores
 * that id, and returns a CompleteState that wraps InitState.Ready.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData.InitializeApplicationState
import startup.AuthState
import state.InitState
import params.LocationParams as LocationArgs
import logging.Logger


internal class InitializeApplicationDataFetchPrimaryLocationClosure2(
    private val state: InitializeApplicationState.StepState.UserAuthState,
    private val data: InitializeApplicationData,
) : suspend () -> InitializeApplicationState.CompleteState {

    override suspend fun invoke(): InitializeApplicationState.CompleteState {
        // Fetch legacy locations if user is logged in
        if (state.userTokenState is AuthState.Authenticated) {
            // Any exception while fetching or storing is caught and logged, so the master location
            // lookup below still runs.
            try {
                val credentialsManager = data.credentialsManager
                val fetched = data.getLegacyLocations(Unit)
                credentialsManager.setLegacyLocations(fetched)
            } catch (e: Exception) {
                Logger.error(e, "Error fetching legacy locations")
            }
        }

        // Get master location id
        val primaryLocationArgs = LocationArgs(
            siteId = state.selectedLocationState.selectedLocation.siteId.toInt(),
            siteLocationId = state.selectedLocationState.selectedLocation.locationId
        )

        // This call is outside the try block, so a failure here propagates out of invoke.
        val masterLocationId = data.getMasterLocationId.asSuspending(primaryLocationArgs).toInt()
        // updating master location details
        data.credentialsManager.setMasterLocationId(masterLocationId)

        val initState = InitState.Ready(state.identityUserId, masterLocationId)
        return InitializeApplicationState.CompleteState(initState, state)
    }
}
