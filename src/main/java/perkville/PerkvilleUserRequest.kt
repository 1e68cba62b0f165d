/*
 * Builds an authenticated GET of a member's Perkville account once, at construction, and adds it
 * to the shared Volley queue on execute.
 */
package perkville

import android.net.Uri
import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVEntity
import network.GsonRequest
import payments.ApiConfig

/** The Perkville account of the member with [email] at the studio: points balance and perks. */
class PerkvilleUserRequest(
    sessionToken: String?,
    email: String,
    listener: Response.Listener<PKVEntity>,
    errorListener: Response.ErrorListener,
) {

    /**
     * The email is URI-encoded into the query. The endpoint is read here, so a later endpoint
     * switch does not change this request.
     */
    private val request: Request<PKVEntity> = GsonRequest(
        Request.Method.GET,
        "${ApiConfig.getEndpoint().gateway}v1/perkville/users?email=${Uri.encode(email)}",
        PKVEntity::class.java,
        ApiConfig.getBaseHeaders().apply { put("Authorization", "Bearer ${sessionToken.orEmpty()}") },
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }
}
