/*
 * Turns a refresh-token model into the form fields of a token refresh request.
 */
package app.mapper

import com.mindbodyonline.domain.RefreshTokenModel

fun RefreshTokenModel.toFormFields(): Map<String, String> {
    return mapOf(
        "scope" to scope,
        "grant_type" to grant_type,
        "refresh_token" to refresh_token
    )
}
