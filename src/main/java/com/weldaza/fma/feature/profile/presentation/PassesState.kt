/*
 * Loading passes ends either in the list with its view settings or in the error that stopped it.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class PassesState {
    data class Ready(
        val passes: List<PassAvailability>,
        val passesViewConfig: PassesViewConfig
    ) : PassesState()

    data class Error(val error: Throwable) : PassesState()
}
