/*
 * Declares a Retrofit endpoint for a client's ranks, sending the site as a header and the client
 * as a query parameter.
 */
package app.api.ranks

import com.mindbodyonline.fitmetrix.api.model.ClientRanks
import com.mindbodyonline.fitmetrix.api.model.param.ClientRankStatusParam
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ProgressTrackingService {
    /**
     * Unless the caller overrides them, the request asks for all statuses, the first page and
     * twenty ranks per page.
     */
    @GET("progresstracking/v1/clientRanks")
    suspend fun fetchClientRanks(
            @Header("siteId") siteId: String,
            @Query("ClientId") clientId: String,
            @Query("IncludeDetails") includeDetails: Boolean,
            @Query("Status") status: ClientRankStatusParam = ClientRankStatusParam.All,
            @Query("PageNumber") pageNumber: Int = 1,
            @Query("PageSize") pageSize: Int = 20
    ): Response<ClientRanks>
}
