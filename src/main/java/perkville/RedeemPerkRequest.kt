/*
 * Builds an authenticated POST that redeems a perk once, at construction, and queues it on
 * execute.
 */
package perkville

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVGenericResponse
import network.GsonRequest
import payments.ApiConfig

/** Redeems the perk [perkId] from the points of the member with [email] into a voucher. */
class RedeemPerkRequest(
    sessionToken: String?,
    email: String,
    perkId: Int,
    listener: Response.Listener<PKVGenericResponse>,
    errorListener: Response.ErrorListener,
) {

    /**
     * email and perkId are sent as form params through GsonRequest's getParams, matching the form
     * Content-Type in the base headers. A null session token sends an empty Bearer value.
     */
    private val request: Request<PKVGenericResponse> = GsonRequest(
        Request.Method.POST,
        "${ApiConfig.getEndpoint().gateway}v1/perkville/vouchers",
        PKVGenericResponse::class.java,
        ApiConfig.getBaseHeaders().apply { put("Authorization", "Bearer ${sessionToken.orEmpty()}") },
        mapOf("email" to email, "perkId" to perkId.toString()),
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }
}
