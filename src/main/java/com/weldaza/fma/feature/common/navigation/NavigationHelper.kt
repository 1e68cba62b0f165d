/*
 * Pops the back stack or else finishes the activity, and exposes the top-level destination ids.
 */
package com.weldaza.fma.feature.common.navigation

import android.app.Activity
import androidx.navigation.NavController

fun NavController.popBackStackOrFinish(activity: Activity?): Boolean {
    val handledNavigation = popBackStack()
    val finished = if (handledNavigation.not()) {
        // This is true exactly when activity is non-null, since finish() returns Unit.
        activity?.finish() != null
    } else false
    return handledNavigation || finished
}

fun NavController.getTopLevelDestinationIds(): Set<Int> = graph.getTopLevelDestinationIds()
