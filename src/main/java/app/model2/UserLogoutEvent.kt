/*
 * Records a logout: the user, the reason, the source, the token's signature, issue and expiry
 * times, and when the logout happened. LogoutSource distinguishes an app-start refresh, two auth
 * sources that carry optional URLs, codes and messages, and an explicit logout that names the
 * screen.
 */
package app.model2

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import java.time.Instant

data class UserLogoutEvent(
    val userId: IdentityUserId,
    val logoutReason: LogoutReason,
    val source: LogoutSource,
    val tokenSignature: String,
    val tokenIssuedAt: Instant,
    val tokenExpiration: Instant,
    val loggedOutAt: Instant,
) {
    sealed class LogoutSource {
        object AppInitializationRefresh : LogoutSource()

        data class DexusAuthSource(
            val triggeringRequestUrl: String?,
            val triggeringResponseCode: Int?,
            val triggeringResponseMessage: String?,
            val tokenResponseCode: Int?,
            val tokenResponseMessage: String?,
        ) : LogoutSource()

        data class MbDataServiceAuthSource(
            val token: String?,
            val code: Int?,
            val message: String?,
        ) : LogoutSource()

        data class UserLoggedOutSource(val screen: String) : LogoutSource()
    }
}
