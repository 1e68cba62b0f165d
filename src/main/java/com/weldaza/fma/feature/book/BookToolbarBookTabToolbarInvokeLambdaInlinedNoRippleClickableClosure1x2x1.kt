package com.weldaza.fma.feature.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Composed modifier factory: makes the receiver clickable without a ripple indication.
class BookToolbarBookTabToolbarInvokeLambdaInlinedNoRippleClickableClosure1x2x1(
    private val onLocationClick: () -> Unit,
) : @Composable (Modifier) -> Modifier {

    /**
     * Must stay composable, because remember can only be called during composition.
     */
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Remembered interaction source, created once per composition slot.
        val interactionSource = remember { MutableInteractionSource() }
        // Passing null as indication removes the ripple while keeping click handling; this
        // overload of clickable needs an explicit interaction source.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onLocationClick,
        )
    }
}
