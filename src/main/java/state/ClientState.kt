package state

import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId
import kotlinx.parcelize.Parcelize

sealed class ClientState : Parcelable {
    /**
     * The client state is not known.
     */
    @Parcelize
    object Unknown : ClientState()

    /**
     * User is logged in with the given subscriber client.
     */
    @Parcelize
    data class ClientOk(val clientId: SubscriberClientId) : ClientState()

    /**
     * User is logged out; [requestReauth] tells whether a new login is requested.
     */
    @Parcelize
    data class LoggedOut(val requestReauth: Boolean) : ClientState()

    /**
     * The client state is pending.
     */
    @Parcelize
    object Pending : ClientState()

    /**
     * The user has dismissed the login.
     */
    @Parcelize
    object Dismissed : ClientState()
}
