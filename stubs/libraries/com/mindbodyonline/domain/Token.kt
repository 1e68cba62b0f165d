// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import java.util.Calendar

/** The legacy session token and its state. */
class Token(
    val accessToken: String?,
    val tokenType: String?,
    val expiresIn: Int,
    val refreshToken: String?,
) {
    var expiration: Calendar? = null
    var state: TokenState = TokenState.ANONYMOUS

    enum class TokenState {
        ANONYMOUS,
        AUTHENTICATED,
    }
}
