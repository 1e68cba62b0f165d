/*
 * Builds the progress tracking service from an HTTP client and base URL through
 * createProgressTrackingApi.
 */
package remoteapi

import app.api.ranks.ProgressTrackingService
import app.api.ranks.createProgressTrackingApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object ClientRanksApiFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): ProgressTrackingService =
        createProgressTrackingApi(okHttpClient, baseUrl)
}
