/*
 * Bundles message text with two optional action labels and their callbacks.
 */
package com.weldaza.fma.feature.common.composables

data class MessageCardState(
    val messageText: String,
    val primaryActionText: String?,
    val primaryAction: () -> Unit,
    val secondaryActionText: String?,
    val secondaryAction: () -> Unit,
)
