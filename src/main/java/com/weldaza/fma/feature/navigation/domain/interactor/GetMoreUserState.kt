/*
 * Turns the login status stream into a ConnectState. The result is SignedIn, carrying the selected
 * connect profile and check-in id, while the user is authenticated and a profile exists, and
 * SignedOut otherwise.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.model2.UseCase
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import state.ConnectState

class GetMoreUserState(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSelectedSubscriberClientCheckInId: GetSelectedSubscriberClientCheckInId,
) : UseCase<Unit, ConnectState> {

    /**
     * flatMapLatest drops the inner profile stream as soon as the login status changes, so a late
     * profile emission after sign-out cannot produce SignedIn.
     */
    override operator fun invoke(param: Unit?): Flow<ConnectState> =
        getUserLoginStatus.observeLoginStatus().flatMapLatest { status ->
            if (status == LoginStatus.AUTHENTICATED) {
                getSelectedConnectUserProfile().map { profile ->
                    if (profile == null) {
                        // An authenticated status with a null profile still maps to SignedOut.
                        ConnectState.SignedOut
                    } else {
                        ConnectState.SignedIn(profile, getSelectedSubscriberClientCheckInId())
                    }
                }
            } else {
                flowOf(ConnectState.SignedOut)
            }
        }
}
