/*
 * Fetches a site's liability release, required client fields and referral types through ApiClient,
 * and keeps an in-memory cache of locations per site id. Only saveLocations fills the cache;
 * hasLocations and getCachedLocations read it. Nothing here fetches locations, so callers must
 * save them first. One shared instance is created lazily on top of ApiClient's singleton.
 */
package api

import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.Location
import com.weldaza.fma.model.GetClientReferralTypesResponse
import com.weldaza.fma.model.GetLiabilityReleaseResponse
import com.weldaza.fma.model.GetRequiredClientFieldsResponse
import java.util.concurrent.ConcurrentHashMap

/** Client setup requests of a site on the connect server, and the locations of each site once fetched. */
class ProfileApi(private val apiClient: ApiClient) {

    /**
     * A concurrent map, so saves and reads from different threads need no extra locking; entries
     * last as long as this object.
     */
    private val locationsBySite = ConcurrentHashMap<Int, List<Location>>()

    fun getLiabilityRelease(
        siteId: Int,
        listener: Response.Listener<GetLiabilityReleaseResponse>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/sites/$siteId/liabilityrelease"),
            GetLiabilityReleaseResponse::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun getRequiredClientFields(
        siteId: Int,
        listener: Response.Listener<GetRequiredClientFieldsResponse>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/sites/$siteId/requiredclientfields"),
            GetRequiredClientFieldsResponse::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun getClientReferralTypes(
        siteId: Int,
        listener: Response.Listener<GetClientReferralTypesResponse>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/sites/$siteId/clientreferraltypes"),
            GetClientReferralTypesResponse::class.java,
            null,
            listener,
            errorListener,
        )
    }

    /**
     * True only after saveLocations has received at least one location of this site.
     */
    fun hasLocations(siteId: Int): Boolean = locationsBySite.containsKey(siteId)

    fun getCachedLocations(siteId: Int): List<Location>? = locationsBySite[siteId]

    /** Keeps [locations] grouped by their site, replacing what was kept for those sites. */
    fun saveLocations(locations: List<Location>) {
        // Sites missing from the input keep their old entry, e.g. saving two locations of site 5
        // replaces site 5's list and leaves site 9 untouched; an empty input changes nothing.
        locations.groupBy { it.siteId }.forEach { (siteId, siteLocations) ->
            locationsBySite[siteId] = siteLocations
        }
    }

    companion object {

        @Volatile
        private var instance: ProfileApi? = null

        @JvmStatic
        fun getInstance(): ProfileApi =
            instance ?: synchronized(this) {
                // The volatile field and the second null check inside synchronized let only one
                // thread create the instance.
                instance ?: ProfileApi(ApiClient.getInstance()).also { instance = it }
            }
    }
}
