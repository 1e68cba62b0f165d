/*
 * Prepares a Volley GET of rest/locations on the connect endpoint at construction, adds it to the
 * shared queue on enqueue, and Gson parses the answer into LocationsResponse.
 */
package request

import api.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.model.Location
import network.GsonRequest
import payments.ApiConfig

/**
 * Loads the studio locations from the legacy API.
 */
class VolleyLocationsRequest(
    errorListener: Response.ErrorListener,
    listener: Response.Listener<LocationsResponse>,
) : CancellableRequest {

    /** The legacy API's list of locations. */
    class LocationsResponse : BaseMindBodyResponse() {
        /**
         * Null when the answer has no locations field.
         */
        var locations: List<Location>? = null
    }

    /**
     * The endpoint string is joined directly, so it has to end with a slash for rest/locations to
     * form its own path.
     */
    private val request: Request<LocationsResponse> = GsonRequest(
        Request.Method.GET,
        "${ApiConfig.getEndpoint().connect}rest/locations",
        LocationsResponse::class.java,
        ApiConfig.getBaseHeaders(),
        listener,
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
