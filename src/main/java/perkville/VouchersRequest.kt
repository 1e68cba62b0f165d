/*
 * Builds an authenticated GET of a member's vouchers at construction and queues it on execute.
 */
package perkville

import android.net.Uri
import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.PKVVoucher
import network.GsonRequest
import payments.ApiConfig

/** The vouchers the member with [email] has redeemed. */
class VouchersRequest(
    sessionToken: String?,
    email: String,
    listener: Response.Listener<Array<PKVVoucher>>,
    errorListener: Response.ErrorListener,
) {

    /**
     * The JSON array response decodes straight into an array of vouchers. The email is URI-encoded
     * into the query.
     */
    private val request: Request<Array<PKVVoucher>> = GsonRequest(
        Request.Method.GET,
        "${ApiConfig.getEndpoint().gateway}v1/perkville/vouchers?email=${Uri.encode(email)}",
        Array<PKVVoucher>::class.java,
        ApiConfig.getBaseHeaders().apply { put("Authorization", "Bearer ${sessionToken.orEmpty()}") },
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }
}
