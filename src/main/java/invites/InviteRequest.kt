package invites

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVGenericResponse
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest

/**
 * Invites [emailTo] to the studio's Perkville programme on behalf of the signed-in user ([gymLogin]), who earns the
 * referral perk's points when the friend joins.
 */
class InviteRequest(
    sessionToken: String?,
    gymLogin: String,
    emailTo: String,
    listener: Response.Listener<PKVGenericResponse>,
    errorListener: Response.ErrorListener,
) : CancellableRequest {

    private val request: Request<PKVGenericResponse> = GsonRequest(
        Request.Method.POST,
        "${ApiConfig.getEndpoint().gateway}v1/perkville/invites",
        PKVGenericResponse::class.java,
        ApiConfig.getBaseHeaders().apply { put("Authorization", "Bearer ${sessionToken.orEmpty()}") },
        mapOf("gymLogin" to gymLogin, "email" to emailTo),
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
