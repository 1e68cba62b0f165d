/*
 * Answers connectivity checks from the system ConnectivityManager by looking only at the active
 * network's capabilities.
 */
package com.weldaza.fma.core.data.remote.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import repository.ConnectivityChecker

/** Tells whether the device currently has a network connection that reaches the internet. */
class NetworkingServiceImpl(
    private val context: Context
) : ConnectivityChecker {

    override fun isConnected(): Boolean {
        // Returns false instead of throwing when the service is missing or is not a
        // ConnectivityManager.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the capabilities are null, which gives false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        // This flag means the network claims internet access; it does not mean that access was
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
