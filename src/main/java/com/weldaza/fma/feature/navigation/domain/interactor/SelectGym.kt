/*
 * Selects a gym by reinitializing application data with that location, then maps the resulting
 * InitState to a ClientState.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import state.ClientState
import state.InitState

class SelectGym(
    private val initializeApplicationData: InitializeApplicationData,
    private val getSelectedSubscriberClientState: GetSelectedSubscriberClientState,
) : SuspendInvoker<Long, ClientState> {

    override suspend operator fun invoke(param: Long?): ClientState {
        // A null id fails with IllegalArgumentException before any initialization runs.
        val gymId = param ?: throw IllegalArgumentException("Missing gym id")
        // Ready reads the selected client state afresh and LoginRequired becomes LoggedOut(true).
        // Error rethrows its cause, and any other state throws IllegalStateException naming the
        // id.
        return when (val state = initializeApplicationData(
            InitializeApplicationData.InitializeApplicationInput.WithSelectedLocation(gymId)
        )) {
            is InitState.Ready -> getSelectedSubscriberClientState(Unit)
            is InitState.LoginRequired -> ClientState.LoggedOut(true)
            is InitState.Error -> throw state.error
            else -> throw IllegalStateException("Location $gymId could not be selected: $state")
        }
    }
}
