/*
 * Reports success, or an exception paired with the affected client's id.
 */
package app.callbacks

import com.weldaza.fma.core.domain.SubscriberClientId

interface ClientRequestCallback {
    fun onSuccess()
    fun onClientError(mboClient: SubscriberClientId, exception: Exception)
}
