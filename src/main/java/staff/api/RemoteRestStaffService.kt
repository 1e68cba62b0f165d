/*
 * Retrofit service loading staff for a list of ids, sending the site id as a SiteId header.
 */
package staff.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import com.weldaza.fma.core.data.remote.model.Staff

interface RemoteRestStaffService {
    @GET("/Users/Staff")
    suspend fun getStaffByIds(@Query("request.staffIds") staffId: List<Long>, @Header("SiteId") siteId: String): List<Staff>
}
