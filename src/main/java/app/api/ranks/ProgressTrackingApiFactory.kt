/*
 * Builds a ProgressTrackingService from the shared Retrofit setup for the given client and base
 * URL.
 */
package app.api.ranks

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

fun createProgressTrackingApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl): ProgressTrackingService =
        retrofit(okHttpClient, baseUrl).create(ProgressTrackingService::class.java)
