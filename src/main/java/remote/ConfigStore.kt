/*
 * Declares Retrofit suspend calls under rest/user/{userId}: booking an enrollment, reading
 * purchase history, and reading or replacing a client profile. Each returns a Retrofit Response,
 * so HTTP errors arrive as unsuccessful responses rather than exceptions.
 */
package remote

import com.mindbodyonline.connect.api.model.BookEnrollmentBody
import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import com.mindbodyonline.connect.api.model.UserProfile
import java.util.Date
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in user's data on the connect API. */
interface ConfigStore {
    @POST("rest/user/{userId}/enrollment")
    suspend fun bookEnrollment(
        @Body body: BookEnrollmentBody,
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * Retrofit leaves a null fromDate or toDate out of the query.
     */
    @GET("rest/user/{userId}/purchasehistory")
    suspend fun getPurchaseHistory(
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
        @Query("fromDate") fromDate: Date?,
        @Query("toDate") toDate: Date?,
    ): Response<List<GetPurchaseHistoryResponse>>

    @GET("rest/user/{userId}/site/{siteId}/client/{clientId}")
    suspend fun getUserProfile(
        @Path("siteId") siteId: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
    ): Response<UserProfile>

    /**
     * Sends the whole profile as the body, to the same path the GET reads.
     */
    @PUT("rest/user/{userId}/site/{siteId}/client/{clientId}")
    suspend fun updateUserProfile(
        @Body userProfile: UserProfile,
        @Path("siteId") siteId: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
    ): Response<Unit>
}
