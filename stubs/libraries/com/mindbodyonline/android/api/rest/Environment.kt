// Stands in for Mindbody's Android API library (com.mindbodyonline.android.api), written from this app's callers.
package com.mindbodyonline.android.api.rest

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Hosts of the REST API (this build's placeholders). */
enum class Environment(private val baseUrl: String) {
    PROD("https://api.platform.example/"),
    STAGING("https://api.staging.platform.example/"),
    DEVELOPMENT("https://api.dev.platform.example/");

    fun url(): HttpUrl = baseUrl.toHttpUrl()
}
