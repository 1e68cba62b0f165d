/*
 * Reads a class's payment status and its details for a user. Both are GET requests with the
 * subscriber id written into the query string by hand, and each adapts its listener to a nullable
 * response type.
 */
package api

import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.FavoriteClass
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/** Class requests on the connect server. */
class MbDataClassService(private val apiClient: ApiClient) {

    fun getPaymentStatus(
        subscriberId: String,
        classId: Int,
        userId: String,
        listener: Response.Listener<ClassPaymentStatus?>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/user/$userId/class/$classId/paymentstatus?SubscriberId=$subscriberId"),
            ClassPaymentStatus::class.java,
            null,
            { listener.onResponse(it) },
            errorListener,
        )
    }

    fun getClassInformation(
        subscriberId: String,
        classId: Int,
        userId: IdentityUserId,
        listener: Response.Listener<Array<FavoriteClass>?>,
        errorListener: Response.ErrorListener,
    ) {
        // Uses the wrapped value of IdentityUserId, while getPaymentStatus takes the user id as a
        // plain string; the response is parsed as an array of FavoriteClass.
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/user/${userId.value}/class/$classId?SubscriberId=$subscriberId"),
            Array<FavoriteClass>::class.java,
            null,
            { listener.onResponse(it) },
            errorListener,
        )
    }
}
