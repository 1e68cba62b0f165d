/*
 * Wraps one Volley GET, parsed with Gson into the billing-info response. The URL and headers are
 * read from ApiConfig when the object is built, not when execute runs. execute queues that single
 * request instance and cancel stops it. Volley then calls the listener with the parsed body or the
 * error listener with the error.
 */
package billing

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest

/**
 * Loads the alerts of the signed-in client at the studio, among them whether its billing info is missing.
 */
class StudioBillingInfoRequest(
    errorListener: Response.ErrorListener,
    listener: Response.Listener<GetStudioBillingInfoRequiredResponse>,
) : CancellableRequest {

    private val request: Request<GetStudioBillingInfoRequiredResponse> = GsonRequest(
        Request.Method.GET,
        "${ApiConfig.getEndpoint().connect}rest/client/alerts",
        GetStudioBillingInfoRequiredResponse::class.java,
        ApiConfig.getBaseHeaders(),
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
