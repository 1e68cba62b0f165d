// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.model

import okhttp3.Credentials
import okhttp3.HttpUrl

/** The OAuth client: where tokens are granted and the client credentials sent with each grant. */
data class ClientConfiguration(
    val tokenGrantUrl: HttpUrl,
    val clientId: String,
    val clientSecret: String,
) {
    val basicToken: String get() = Credentials.basic(clientId, clientSecret)
}
