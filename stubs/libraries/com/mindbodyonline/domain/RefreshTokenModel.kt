// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

/** The form fields of a refresh token grant (named as the OAuth form fields). */
data class RefreshTokenModel(
    val scope: String,
    val grant_type: String = "refresh_token",
    val refresh_token: String,
)
