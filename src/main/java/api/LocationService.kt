/*
 * Location requests for one site: its list of locations, one location's schedule, and the upload
 * of a signed liability waiver. Each call goes through ApiClient.request with the site id and the
 * other ids placed in the URL path. Results come back only through the listeners.
 */
package api

import android.util.Base64
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.Location
import com.weldaza.fma.core.data.remote.GymListResponse
import java.io.File

/** Location requests on the connect server. */
class LocationService(private val apiClient: ApiClient) {

    fun fetchSchedule(
        siteId: Int,
        locationId: Int,
        listener: Response.Listener<GymListResponse>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/sites/$siteId/locations/$locationId/schedule"),
            GymListResponse::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun getLocations(
        siteId: Int,
        listener: Response.Listener<Array<Location>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/sites/$siteId/locations"),
            Array<Location>::class.java,
            null,
            listener,
            errorListener,
        )
    }

    /** Sends the signed liability waiver image of the client. */
    fun submitLiabilityWaiver(
        file: File,
        siteId: Int,
        clientId: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        // The whole file is read into memory and Base64-encoded without line breaks as the
        // Signature form parameter; a missing or unreadable file throws here, on the caller's
        // thread, before any request is queued.
        apiClient.request(
            Request.Method.POST,
            apiClient.connectUrl("rest/sites/$siteId/clients/$clientId/liabilitywaiver"),
            Void::class.java,
            mapOf("Signature" to Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)),
            listener,
            errorListener,
        )
    }
}
