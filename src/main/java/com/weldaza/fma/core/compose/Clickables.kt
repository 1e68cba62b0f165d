/*
 * Compose modifier that makes an element clickable with no visual press feedback, by passing a
 * null indication to clickable.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Makes the receiver clickable without showing a ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remembered so the same interaction source survives recomposition; composed gives each
    // element that uses the modifier its own source.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
