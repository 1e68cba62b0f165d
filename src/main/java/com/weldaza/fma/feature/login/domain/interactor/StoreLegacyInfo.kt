package com.weldaza.fma.feature.login.domain.interactor

import app.enrollment.CredentialsManager
import app.model2.ConnectUserProfile
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.mindbodyonline.data.services.MbAuth

/**
 * A domain use case responsible for storing the user's profile and subscriber client id
 * in the legacy services.
 *
 * When no profile is given, the selected connect user profile is loaded. The profile is saved
 * in `MbAuth` and the selected subscriber client id in `CredentialsManager`.
 */
class StoreLegacyInfo(
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId,
    private val mbAuth: MbAuth,
    private val credentialsManager: CredentialsManager
) : SuspendInvoker<ConnectUserProfile?, Unit> {
    override suspend operator fun invoke(param: ConnectUserProfile?) {
        // A given profile is used as is. The selected profile is loaded only when param is null.
        val userProfile = param ?: getSelectedConnectUserProfile()
        mbAuth.saveProfile(userProfile)
        // This runs after the profile is saved. If saving the profile throws, the client id is not
        // stored.
        credentialsManager.saveSubscriberClientId(getSelectedSubscriberClientId())
    }
}
