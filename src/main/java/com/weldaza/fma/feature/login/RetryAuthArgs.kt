package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * Where the third-party auth error dialog goes on "try again": the navigation [route] and the
 * arguments it is called with.
 */
data class RetryAuthArgs(
    @IdRes val route: Int,
    val routeArgs: Bundle
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt(KEY_ROUTE, route)
        putBundle(KEY_ROUTE_ARGS, routeArgs)
    }

    companion object {
        private const val KEY_ROUTE = "route"
        private const val KEY_ROUTE_ARGS = "routeArgs"

        fun from(bundle: Bundle): RetryAuthArgs = RetryAuthArgs(
            route = bundle.getInt(KEY_ROUTE),
            routeArgs = bundle.getBundle(KEY_ROUTE_ARGS) ?: Bundle()
        )
    }
}
