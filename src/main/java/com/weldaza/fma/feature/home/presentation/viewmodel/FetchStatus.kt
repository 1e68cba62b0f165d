/*
 * Models a fetch as ready, loading, or failed with a throwable.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class FetchStatus {
    object Ready : FetchStatus()
    object Loading : FetchStatus()
    data class Error(private val error: Throwable) : FetchStatus()
}
