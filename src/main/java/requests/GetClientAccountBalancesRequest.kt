/*
 * Prepares a Volley GET of rest/client/accountbalances with the base headers, parsed by Gson into
 * the balances response; execute queues it and cancel stops it.
 */
package requests

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest

/**
 * Loads the account balance of the signed-in client.
 */
class GetClientAccountBalancesRequest(
    errorListener: Response.ErrorListener,
    listener: Response.Listener<GetClientAccountBalancesResponse>,
) : CancellableRequest {

    private val request: Request<GetClientAccountBalancesResponse> = GsonRequest(
        Request.Method.GET,
        "${ApiConfig.getEndpoint().connect}rest/client/accountbalances",
        GetClientAccountBalancesResponse::class.java,
        ApiConfig.getBaseHeaders(),
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }

    /**
     * After cancel Volley delivers neither the balances nor an error.
     */
    override fun cancel() {
        request.cancel()
    }
}
