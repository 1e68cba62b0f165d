// Stands in for Mindbody's Android API library (com.mindbodyonline.android.api), written from this app's callers.
package com.mindbodyonline.android.api.identity

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object BusinessLinksApi {
    /** Hosts of the business links service (this build's placeholders). */
    enum class Environment(private val baseUrl: String) {
        PROD("https://businesslinks.platform.example/"),
        STAGING("https://businesslinks.staging.platform.example/");

        fun url(): HttpUrl = baseUrl.toHttpUrl()
    }
}
