/*
 * Builds a Volley GET of rest/client on the connect endpoint, filtered by whichever of userId and
 * clientId are given, with the site headers of subscriberId added to the base headers. enqueue
 * sends it on the shared queue.
 */
package requests

import android.net.Uri
import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetClientsResponse
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest

/**
 * Loads the studio client of the user [userId] at the studio [subscriberId].
 */
class ClientRequest(
    errorListener: Response.ErrorListener,
    listener: Response.Listener<in GetClientsResponse>,
    userId: String?,
    clientId: String?,
    subscriberId: String,
) : CancellableRequest {

    /**
     * The listener accepts any supertype of GetClientsResponse, so it is wrapped in a listener of
     * the exact type GsonRequest needs.
     */
    private val request: Request<GetClientsResponse> = GsonRequest(
        Request.Method.GET,
        Uri.parse(ApiConfig.getEndpoint().connect).buildUpon()
            .appendPath("rest")
            .appendPath("client")
            .apply {
                // Null ids are left out; with both null the URL has no query at all.
                if (userId != null) appendQueryParameter("userId", userId)
                if (clientId != null) appendQueryParameter("clientId", clientId)
            }
            .build()
            .toString(),
        GetClientsResponse::class.java,
        ApiConfig.getBaseHeaders() + ApiConfig.getSiteParams(subscriberId),
        Response.Listener<GetClientsResponse> { response -> listener.onResponse(response) },
        errorListener,
    )

    fun enqueue() {
        ApiClient.getInstance().requestQueue.add(request)
    }

    /**
     * After cancel Volley calls neither listener.
     */
    override fun cancel() {
        request.cancel()
    }
}
