package com.weldaza.fma.feature.splash.domain.interactor

import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData.InitializeApplicationState
import e5.AuthState
import e5.InitState
import f4.LocationArgs
import fn.Logger

internal class InitializeApplicationDataFetchPrimaryLocationClosure2(
    private val state: InitializeApplicationState.StepState.UserAuthState,
    private val data: InitializeApplicationData,
) : suspend () -> InitializeApplicationState.CompleteState {

    override suspend fun invoke(): InitializeApplicationState.CompleteState {
        // Fetch legacy locations if user is logged in
        if (state.userTokenState is AuthState.Authenticated) {
            try {
                val credentialsManager = data.credentialsManager
                val legacyLocations = data.legacyLocations
                val fetched = legacyLocations()
                credentialsManager.setLegacyLocations(fetched)
            } catch (e: Exception) {
                Logger.f(e, "Error fetching legacy locations")
            }
        }

        // Get master location id
        val primaryLocationArgs = LocationArgs(
            state.selectedLocationState.location.gymId.toInt(),
            state.selectedLocationState.location.siteId
        )

        val masterLocationId = data.masterLocationId.resolveMasterLocationId(primaryLocationArgs).toInt()
        // updating master location details
        data.credentialsManager.setMasterLocationId(masterLocationId)

        val initState = InitState.Ready(state.identityUserId, masterLocationId)
        return InitializeApplicationState.CompleteState(initState, state)
    }
}
