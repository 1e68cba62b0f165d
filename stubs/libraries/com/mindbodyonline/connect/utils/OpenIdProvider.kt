// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.utils

/** Third-party identity providers a user can sign in with. */
enum class OpenIdProvider {
    APPLE,
    GOOGLE,
    FACEBOOK,
}
