/*
 * Maps an OAuth token response onto the AccessToken domain model, passing its five fields in
 * order.
 */
package auth.mapper

import com.mindbodyonline.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

fun OAuthAccessToken.toAccessToken() = AccessToken(
    access_token,
    expires_in,
    refresh_token,
    scope,
    token_type
)
