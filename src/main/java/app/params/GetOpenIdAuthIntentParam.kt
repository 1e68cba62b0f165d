/*
 * Holds the AppAuth service and an optional OpenID provider for an auth-intent request.
 */
package app.params

import com.mindbodyonline.connect.utils.OpenIdProvider
import net.openid.appauth.AuthorizationService

data class GetOpenIdAuthIntentParam(
    val loginAuthService: AuthorizationService,
    val openIdProvider: OpenIdProvider?,
)
