// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Hosts of the Connect API (this build's placeholders). */
enum class Environment(private val baseUrl: String) {
    PROD("https://connect.platform.example/"),
    STAGING("https://connect.staging.platform.example/"),
    DEVELOPMENT("https://connect.dev.platform.example/");

    fun url(): HttpUrl = baseUrl.toHttpUrl()
}
