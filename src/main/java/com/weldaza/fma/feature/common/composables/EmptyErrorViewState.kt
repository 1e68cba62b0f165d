/*
 * Describes what an empty or error view shows, with optional sub-text and action.
 */
package com.weldaza.fma.feature.common.composables

data class EmptyErrorViewState(
    val header: String,
    val type: EmptyErrorType = EmptyErrorType.EmptyErrorIcon,
    val subHeader: String? = null,
    val actionLabel: String? = null,
    val action: (() -> Unit)? = null
)
