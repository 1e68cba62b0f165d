/*
 * Derives the client state for navigation. An unauthenticated user gets LoggedOut(false) before
 * any other lookup, a missing selected client id gives Unknown, and otherwise the client's missing
 * information decides between Dismissed, Pending and ClientOk.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import app.model2.SuspendInvoker
import state.ClientState

class GetSelectedSubscriberClientState(
    private val getGymSettings: GetGymSettings,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    private val getUserLoginStatus: GetUserLoginStatus,
) : SuspendInvoker<Unit, ClientState> {

    override suspend fun invoke(param: Unit?): ClientState {
        val loginStatus = getUserLoginStatus()
        val isLoggedIn = loginStatus == LoginStatus.AUTHENTICATED
        if (!isLoggedIn) return ClientState.LoggedOut(false)
        val selectedClientId = getSelectedSubscriberClientId()
        // Gym settings are fetched even when no client is selected, though only the profile branch
        // reads them.
        val gymSettings = getGymSettings.asSuspending()

        return if (selectedClientId == null) {
            ClientState.Unknown
        } else {
            val requiresInfo = getSubscriberClientHasRequiredInfo()

            // Branch order sets precedence: a client that must create a profile while editing is
            // enabled gets Dismissed even if billing info is also needed. With editing disabled,
            // the same client falls through to Pending or ClientOk.
            when {
                requiresInfo.shouldCreateProfile && gymSettings.enableEditProfile -> {
                    ClientState.Dismissed
                }

                requiresInfo.needsBillingInfo -> {
                    ClientState.Pending
                }

                else -> {
                    ClientState.ClientOk(selectedClientId)
                }
            }
        }
    }
}
