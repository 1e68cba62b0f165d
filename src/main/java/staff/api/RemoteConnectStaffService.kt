/*
 * Retrofit service fetching one page of a studio's staff, paged by limit and offset; the wrapped
 * Response lets callers check the HTTP status before reading the body.
 */
package staff.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.weldaza.fma.core.data.remote.model.ConnectStaffResponse

import retrofit2.Response

interface RemoteConnectStaffService {
    @GET("rest/v3/Studios/{studioId}/Staff")
    suspend fun fetchStaffPage(
        @Path("studioId") studioId: String,
        @Query("request.page.limit") requestPageLimit: Int,
        @Query("request.page.offset") requestPageOffset: Int
    ): Response<ConnectStaffResponse>
}
