/*
 * Closed set of login states; its only case holds the user profile state and an optional check-in
 * id.
 */
package app.navigation

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.profile.presentation.UserProfileState

sealed class LoginState{
    data class LoggedIn(
        val userState: UserProfileState,
        val subscriberClientCheckInId: SubscriberClientCheckInId?
    ): LoginState()

}
