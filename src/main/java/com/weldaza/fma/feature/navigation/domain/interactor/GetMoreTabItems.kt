/*
 * Combines the user's connect state, the gym settings and the selected location into one ordered
 * list of HomeUiState entries, recomputed whenever any of the three flows emits. Settings flags
 * decide which optional entries appear, and promo groups are only fetched when enableWhatsHot is
 * set.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.model2.UseCase
import app.navigation.LoginState
import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.presentation.UserProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import state.ConnectState
import state.HomeUiState

/**
 * Builds the More tab menu: the sign-in entry or the member barcode, What's Hot groups,
 * Perkville, reviews, location info, notifications, settings and sign out.
 */
class GetMoreTabItems(
    private val getMoreUserState: GetMoreUserState,
    private val getGymSettings: GetGymSettings,
    private val getSelectedLocation: GetSelectedLocation,
    private val getPromoGroups: GetPromoGroups,
) : UseCase<Unit, List<HomeUiState>> {

    /**
     * combine produces nothing until each source has emitted once, and getPromoGroups runs again
     * inside the transform on every recomputation.
     */
    override operator fun invoke(param: Unit?): Flow<List<HomeUiState>> =
        combine(getMoreUserState(), getGymSettings(), getSelectedLocation()) { userState, settings, location ->
            val promoGroups = if (settings.enableWhatsHot) getPromoGroups() else emptyList()
            val isSignedIn = userState is ConnectState.SignedIn
            buildList {
                // The first entry is UserBarcode for a signed-in user, with the connect username
                // used as the email, or Cleared for SignedOut.
                when (userState) {
                    is ConnectState.SignedIn -> add(
                        HomeUiState.UserBarcode(
                            userState = LoginState.LoggedIn(
                                UserProfileState(
                                    firstName = userState.connectUser.firstName,
                                    lastName = userState.connectUser.lastName,
                                    email = userState.connectUser.username,
                                ),
                                userState.clientId,
                            ),
                            barcodeFormat = settings.barcodeType,
                            locationName = location.locationName,
                        )
                    )

                    ConnectState.SignedOut -> add(HomeUiState.Cleared)
                }
                promoGroups.forEach { add(HomeUiState.WhatsHot(it)) }
                // Offline needs both the Perkville flag and a signed-in user.
                if (settings.enablePerkville && isSignedIn) add(HomeUiState.Offline)
                if (settings.enableClassReviews) add(HomeUiState.Pending)
                // Empty, Failed and Refreshing are added unconditionally in this order, and
                // Dismissed only for a signed-in user. Example: signed in, What's Hot off,
                // Perkville on and reviews off gives UserBarcode, Offline, Empty, Failed,
                // Refreshing, Dismissed.
                add(HomeUiState.Empty)
                add(HomeUiState.Failed)
                add(HomeUiState.Refreshing)
                if (isSignedIn) add(HomeUiState.Dismissed)
            }
        }
}
