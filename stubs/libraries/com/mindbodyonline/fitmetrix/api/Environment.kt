// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Hosts of the progress tracking and performance metrics APIs (this build's placeholders). */
enum class Environment(private val baseUrl: String) {
    PROGRESS_TRACKING_PROD("https://progress.fitmetrix.example/"),
    PROGRESS_TRACKING_STAGING("https://progress.staging.fitmetrix.example/"),
    PERFORMANCE_METRICS_V2_PROD("https://metrics.fitmetrix.example/v2/"),
    PERFORMANCE_METRICS_V2_STAGING("https://metrics.staging.fitmetrix.example/v2/");

    fun url(): HttpUrl = baseUrl.toHttpUrl()
}
