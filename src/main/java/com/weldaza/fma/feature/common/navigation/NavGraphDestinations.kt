/*
 * Collects the start destination ids of this graph and of its directly nested graphs.
 */
package com.weldaza.fma.feature.common.navigation

import androidx.navigation.NavGraph

fun NavGraph.getTopLevelDestinationIds(): Set<Int> {
    return filterIsInstance<NavGraph>()
        .map { it.startDestinationId }
        .toMutableSet()
        .apply { add(startDestinationId) }
}
