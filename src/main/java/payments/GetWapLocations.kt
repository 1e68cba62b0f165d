/*
 * Reports whether the device currently has an active network that offers the internet capability.
 */
package payments

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object GetWapLocations {

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // Returns false for a null context, a missing service, or no active network.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
