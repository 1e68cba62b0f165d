/*
 * Builds a GET request for one user's passes on the connect server, turns the caller's params into
 * query parameters and adds API key and JSON content-type headers. The request is queued on the
 * data service and returned to the caller. Success and error callbacks pass through private
 * forwarders. The auth token is set on the data service through setToken, not in these headers.
 */
package passes

import android.net.Uri
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import network.GsonRequest
import service.AuthToken
import dataservice.MindBodyDataService

class UserPassesFetcher(
  private val environmentManager: EndpointProvider,
  private val dataService: MindBodyDataService
) {
  private fun buildHeaders(): Map<String, String> {
    return mapOf(
      "Api-Key" to environmentManager.endpoint.v3ApiKey,
      "Content-Type" to "application/json"
    )
  }

  fun fetchUserPasses(
    userId: String,
    params: Map<String, Any>,
    listener: (UserPassesResponse) -> Unit,
    onError: ((Throwable) -> Unit)?
  ): GsonRequest<UserPassesResponse> {
    // appendPath encodes userId as one path segment, so a slash inside it does not add a level.
    val uriBuilder = Uri.parse(environmentManager.endpoint.connectServer).buildUpon()
      .appendPath("rest")
      .appendPath("v3")
      .appendPath("Users")
      .appendPath(userId)
      .appendPath("Passes")

    for ((key, value) in params) {
      // An IntArray [5, 7] under key "ids" yields ids=5&ids=7; any other value is sent once via
      // toString(), so true becomes "true".
      when (value) {
        is IntArray -> {
          // Each id becomes its own repeated query parameter; only the first 80 are sent
          value.take(80).forEach { uriBuilder.appendQueryParameter(key, it.toString()) }
        }
        else -> uriBuilder.appendQueryParameter(key, value.toString())
      }
    }
    val url = uriBuilder.toString()

    // When onError is null, no error listener is created for the request.
    val entityRequest = GsonRequest(
      Request.Method.GET,
      url,
      UserPassesResponse::class.java,
      buildHeaders(),
      Response.Listener<UserPassesResponse> { response ->
        deliverResponse(listener, response)
      },
      onError?.let { f -> Response.ErrorListener { err -> deliverError(f, err) } }
    )

    // The request is already queued when it is returned.
    dataService.addRequest(entityRequest)
    return entityRequest
  }

  fun setToken(token: AuthToken?) {
    dataService.setToken(token)
  }

  private fun deliverResponse(
    listener: (UserPassesResponse) -> Unit,
    response: UserPassesResponse
  ) {
    listener(response)
  }

  private fun deliverError(onError: (Throwable) -> Unit, error: VolleyError) {
    onError(error)
  }

  companion object
}
