/*
 * Builds a Volley GET of rest/staff for one date with the base headers and sends it on the shared
 * queue when execute is called.
 */
package requests

import android.net.Uri
import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetStaffResponse
import com.weldaza.fma.util.DateFormats
import network.GsonRequest
import payments.ApiConfig
import request.CancellableRequest
import java.util.Date

/**
 * Loads the studio's staff working on [date] in one of the [roles].
 */
class GetStaffRequest(
    date: Date,
    roles: Array<String>,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<GetStaffResponse>,
) : CancellableRequest {

    /**
     * Each role becomes its own role parameter, so two roles add it twice; an empty array sends
     * only the date, written by DateFormats.formatDate.
     */
    private val request: Request<GetStaffResponse> = GsonRequest(
        Request.Method.GET,
        Uri.parse(ApiConfig.getEndpoint().connect).buildUpon()
            .appendPath("rest")
            .appendPath("staff")
            .appendQueryParameter("date", DateFormats.formatDate(date))
            .apply { roles.forEach { appendQueryParameter("role", it) } }
            .build()
            .toString(),
        GetStaffResponse::class.java,
        ApiConfig.getBaseHeaders(),
        listener,
        errorListener,
    )

    fun execute() {
        ApiClient.getInstance().requestQueue.add(request)
    }

    /**
     * After cancel Volley calls neither listener.
     */
    override fun cancel() {
        request.cancel()
    }
}
