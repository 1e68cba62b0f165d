/*
 * Holds the process-wide endpoint, production until it is set, and builds the base headers, the
 * site params and the visit-cancel URL from it.
 */
package payments

import api.ApiClient
import com.mindbodyonline.connect.utils.Endpoint

object ApiConfig {

    /**
     * Volatile, so an endpoint switch made on one thread is seen by request code running on other
     * threads.
     */
    @Volatile
    private var currentEndpoint: Endpoint = Endpoint.PRODUCTION

    @JvmStatic
    fun getEndpoint(): Endpoint = currentEndpoint

    @JvmStatic
    fun setEndpoint(endpoint: Endpoint) {
        currentEndpoint = endpoint
    }

    /**
     * endpoint() and environment() return the same value as getEndpoint.
     */
    @JvmStatic
    fun endpoint(): Endpoint = currentEndpoint

    @JvmStatic
    fun environment(): Endpoint = currentEndpoint

    /**
     * Returns a new mutable map on each call, so callers can add headers such as Authorization.
     */
    @JvmStatic
    fun getBaseHeaders(): MutableMap<String, String> = mutableMapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/x-www-form-urlencoded",
    ).apply { putAll(ApiClient.authorizationHeaders()) }

    @JvmStatic
    fun getSiteParams(siteId: String): Map<String, String> = mapOf("SiteId" to siteId)

    @JvmStatic
    fun getVisitCancelUrl(userId: String, visitId: Long): String =
        "${currentEndpoint.gateway}v1/users/$userId/visits/$visitId/cancel"
}
