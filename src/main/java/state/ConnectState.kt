/*
 * Sign-in state of a connect user, which holds the profile and an optional check-in client id.
 */
package state

import app.model2.ConnectUserProfile
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

sealed class ConnectState {
    data class SignedIn(
        val connectUser: ConnectUserProfile,
        val clientId: SubscriberClientCheckInId?,
    ) : ConnectState()
    object SignedOut : ConnectState()
}
