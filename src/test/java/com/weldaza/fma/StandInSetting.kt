package com.weldaza.fma

import android.content.Context
import stubs.backend.StandInBackend

/** Starts the stand-in backend on this machine and points the app's endpoint setting at it. */
fun startStandInBackend(context: Context): StandInBackend {
    val backend = StandInBackend().start()
    context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit()
        .putString("endpoint", "LOCAL")
        .putString("endpoint_url", backend.baseUrl + "/")
        .commit()
    return backend
}
