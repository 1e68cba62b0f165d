package com.weldaza.fma

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StandInBackend

/**
 * Starts the stand-in backend on this machine, points the app's endpoint setting at it, and gives the Robolectric
 * device the internet connection a phone would have (and, like a phone without Chrome, no Custom Tabs service).
 */
fun startStandInBackend(context: Context): StandInBackend {
    val backend = StandInBackend().start()
    context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit()
        .putString("endpoint", "LOCAL")
        .putString("endpoint_url", backend.baseUrl + "/")
        .commit()
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    shadowOf(context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    return backend
}
