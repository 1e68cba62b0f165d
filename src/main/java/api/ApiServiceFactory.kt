/*
 * Requests on the signed-in user's account: listing their sites, detaching from a site, deleting a
 * payment method and reading billing info. Each call goes through ApiClient.request, which adds
 * the authorization headers and queues the request. The returned request is discarded, so results
 * and errors arrive only on the listeners, and the caller gets nothing to cancel.
 */
package api

import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.BillingInfoItem
import com.mindbodyonline.domain.UserSite

/** The signed-in user's requests on the connect server. */
class ApiServiceFactory(private val apiClient: ApiClient) {

    fun getUserSites(listener: Response.Listener<Array<UserSite>>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/user/sites"),
            Array<UserSite>::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun detachUser(
        userId: Long,
        subscriberId: Long,
        listener: Response.Listener<Void?>,
        errorListener: Response.ErrorListener,
    ) {
        // The lambda adapts the caller's Void? listener to the Void response type the request is
        // parsed into.
        apiClient.request(
            Request.Method.DELETE,
            apiClient.connectUrl("rest/user/$userId/sites/$subscriberId"),
            Void::class.java,
            null,
            { listener.onResponse(it) },
            errorListener,
        )
    }

    /**
     * DELETE with no body; the payment method id goes in the path.
     */
    fun deletePaymentMethod(id: Long, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.DELETE,
            apiClient.connectUrl("rest/user/paymentmethods/$id"),
            Void::class.java,
            null,
            listener,
            errorListener,
        )
    }

    fun getBillingInfoItems(listener: Response.Listener<Array<BillingInfoItem>>, errorListener: Response.ErrorListener) {
        apiClient.request(
            Request.Method.GET,
            apiClient.connectUrl("rest/user/billinginfo"),
            Array<BillingInfoItem>::class.java,
            null,
            listener,
            errorListener,
        )
    }
}
