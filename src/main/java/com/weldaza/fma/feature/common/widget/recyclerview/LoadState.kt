/*
 * Describes the three loading outcomes; Error carries the thrown cause.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

sealed class LoadState {
    object NotLoading : LoadState()
    data class Error(val error: Throwable) : LoadState()
    object Loading : LoadState()
}
