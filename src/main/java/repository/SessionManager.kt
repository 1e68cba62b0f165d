/*
 * Sets the access token, logs out with a LogoutReason and a logout source, and streams
 * UserLogoutEvent values to observers.
 */
package repository

import app.model2.UserLogoutEvent
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface SessionManager {
    fun setAccessToken(token: AccessToken)
    fun logout(logoutReason: LogoutReason, source: UserLogoutEvent.LogoutSource)
    fun observeSession(): Flow<UserLogoutEvent>
}
