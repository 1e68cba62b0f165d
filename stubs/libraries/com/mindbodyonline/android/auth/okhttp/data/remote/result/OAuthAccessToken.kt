// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.data.remote.result

/** The JSON body of an OAuth token response (field names are the JSON names). */
data class OAuthAccessToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?,
)
