/*
 * Keeps one shared service per config, adding requests to the delegate's request queue or, with
 * none set, to ApiClient's own instance. The token is volatile so a value set on one thread is
 * seen by others.
 */
package dataservice

import android.content.Context
import api.ApiClient
import com.android.volley.Request
import config.DataServiceConfig
import okhttp3.OkHttpClient
import service.AuthToken

/**
 * Sends data-service requests through the shared queue and keeps the current user's token.
 */
class MindBodyDataService private constructor(
    val config: DataServiceConfig,
    val client: OkHttpClient,
) {
    /**
     * Null until setDelegate is called; addRequest falls back to ApiClient.getInstance()
     * meanwhile.
     */
    private var delegate: ApiClient? = null

    @Volatile
    var token: AuthToken? = null
        /**
         * The private setter gets a different JVM name so it does not clash with the public
         * setToken function below.
         */
        @JvmName("assignToken") private set

    fun setDelegate(apiClient: ApiClient) {
        delegate = apiClient
    }

    fun setToken(token: AuthToken?) {
        this.token = token
    }

    fun <T> addRequest(request: Request<T>): Request<T> =
        (delegate ?: ApiClient.getInstance()).requestQueue.add(request)

    companion object {

        @Volatile
        private var instance: MindBodyDataService? = null

        // An instance is reused only when its config is equal. Another config creates a new
        // instance without the old delegate or token; the client is kept, and context is not used.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(config: DataServiceConfig, client: OkHttpClient, context: Context): MindBodyDataService =
            instance?.takeIf { it.config == config } ?: synchronized(this) {
                MindBodyDataService(config, client).also { instance = it }
            }
    }
}
