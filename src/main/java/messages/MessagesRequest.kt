/*
 * Sends one authenticated GET for a page of messages through the shared Volley queue and keeps the
 * queued request so it can be cancelled. Results reach the listener or the error listener given at
 * construction.
 */
package messages

import api.ApiClient
import app.prefs3.TimestampStore
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetAndroidMessagesResponse
import network.GsonRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import payments.ApiConfig

/**
 * One page of the studio's push messages for the signed-in user:
 * GET v1/notifications/messages?gymId&page&pageSize on the engage server.
 */
class MessagesRequest(
    private val sessionToken: String?,
    private val deviceToken: String,
    private val pageOffset: Int,
    private val listener: Response.Listener<GetAndroidMessagesResponse>,
    private val errorListener: Response.ErrorListener,
) {
    private var request: Request<GetAndroidMessagesResponse>? = null

    fun enqueue() {
        // The gym id is whatever the timestamp store registered under this name holds when enqueue
        // runs.
        val gymIdStorage = KoinJavaComponent.get<TimestampStore>(TimestampStore::class.java, named("bma.gym_id.storage"))
        // Pages are sent one-based, so pageOffset 0 asks for page=1 with 20 items and offset 2
        // asks for page=3.
        val url = ApiConfig.getEndpoint().engage.toHttpUrl().newBuilder()
            .addPathSegments("v1/notifications/messages")
            .addQueryParameter("gymId", gymIdStorage.getTimestamp().toString())
            .addQueryParameter("page", (pageOffset + 1).toString())
            .addQueryParameter("pageSize", PAGE_SIZE.toString())
            .build()
            .toString()
        // A null session token still sends the header, as Bearer with nothing after it.
        val headers = mapOf(
            "Accept" to "application/json",
            "Authorization" to "Bearer ${sessionToken.orEmpty()}",
            "X-Device-Token" to deviceToken,
        )
        request = ApiClient.getInstance().requestQueue.add(
            GsonRequest(Request.Method.GET, url, GetAndroidMessagesResponse::class.java, headers, listener, errorListener)
        )
    }

    /**
     * Cancelling before enqueue, or a second time, does nothing, because the reference is null.
     */
    fun cancel() {
        request?.cancel()
        request = null
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
