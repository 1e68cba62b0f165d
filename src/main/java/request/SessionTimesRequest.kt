/*
 * Builds one Volley GET of rest/appointment/activesessiontimes on the connect endpoint when
 * constructed, and sends it only when start adds it to the shared request queue. GsonRequest
 * parses the answer into the response type for the listener.
 */
package request

import android.net.Uri
import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetActiveSessionTimesResponse
import com.weldaza.fma.util.DateFormats
import network.GsonRequest
import payments.ApiConfig
import java.util.Date

/**
 * Loads the active times of the session type [sessionTypeId] between [fromDate] and [toDate].
 */
class SessionTimesRequest(
    sessionTypeId: Int,
    fromDate: Date,
    toDate: Date,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<GetActiveSessionTimesResponse>,
) : CancellableRequest {

    /**
     * The URL is fixed here, so other dates need a new object; both dates are written by
     * DateFormats.formatDateTime.
     */
    private val request: Request<GetActiveSessionTimesResponse> = GsonRequest(
        Request.Method.GET,
        Uri.parse(ApiConfig.getEndpoint().connect).buildUpon()
            .appendPath("rest")
            .appendPath("appointment")
            .appendPath("activesessiontimes")
            .appendQueryParameter("sessionTypeId", sessionTypeId.toString())
            .appendQueryParameter("startDate", DateFormats.formatDateTime(fromDate))
            .appendQueryParameter("endDate", DateFormats.formatDateTime(toDate))
            .build()
            .toString(),
        GetActiveSessionTimesResponse::class.java,
        ApiConfig.getBaseHeaders(),
        listener,
        errorListener,
    )

    fun start() {
        ApiClient.getInstance().requestQueue.add(request)
    }

    /**
     * Volley does not call either listener once the request is cancelled, even after start.
     */
    override fun cancel() {
        request.cancel()
    }
}
