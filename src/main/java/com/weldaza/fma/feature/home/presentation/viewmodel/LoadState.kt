/*
 * Models a load as idle, requested with a lateness flag, or failed.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class LoadState {
    object Idle : LoadState()
    data class Requested(val isLate: Boolean) : LoadState()
    data class Error(private val error: Throwable) : LoadState()
}
