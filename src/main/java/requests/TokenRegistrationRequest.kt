/*
 * Posts the studio id, the push token and a fixed android platform value to
 * v1/notifications/devices on the gateway endpoint, expecting a boolean answer.
 */
package requests

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest

/**
 * Registers the device's push [token] for the notifications of the studio [gymId].
 */
class TokenRegistrationRequest(
    gymId: String,
    token: String,
    listener: Response.Listener<Boolean>,
    errorListener: Response.ErrorListener,
) : CancellableRequest {

    /**
     * The boxed Boolean class matches the request's reference type parameter; the map of gymId,
     * token and platform is handed to GsonRequest with the headers.
     */
    private val request: Request<Boolean> = GsonRequest(
        Request.Method.POST,
        "${ApiConfig.getEndpoint().gateway}v1/notifications/devices",
        Boolean::class.javaObjectType,
        ApiConfig.getBaseHeaders(),
        mapOf("gymId" to gymId, "token" to token, "platform" to "android"),
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }

    override fun cancel() {
        request.cancel()
    }
}
