/*
 * Stops a request before it reaches the network when the connectivity checker reports no
 * connection, throwing NoNetworkException with the request URL; otherwise the request proceeds
 * unchanged.
 */
package app.http

import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response
import repository.ConnectivityChecker

internal class NetworkConnectivityInterceptor(private val networkMonitor: ConnectivityChecker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkMonitor.isConnected()) {
            throw NoNetworkException("No network when fetching ${chain.request().url}")
        }
        return chain.proceed(chain.request())
    }

    companion object
}
