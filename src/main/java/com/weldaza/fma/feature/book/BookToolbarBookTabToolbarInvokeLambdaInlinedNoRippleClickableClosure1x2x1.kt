package com.weldaza.fma.feature.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// Composed modifier factory: makes the receiver clickable without a ripple indication.
class BookToolbarBookTabToolbarInvokeLambdaInlinedNoRippleClickableClosure1x2x1(
    private val onLocationClick: () -> Unit,
) : (Modifier, Composer, Int) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-169387650)
        if (isTraceInProgress()) {
            traceEventStart(
                -169387650,
                changed,
                -1,
                "com.weldaza.fma.core.compose.noRippleClickable.<anonymous> (Clickables.kt:10)",
            )
        }
        // Remembered interaction source, created once per composition slot.
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        val result = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = BookToolbarBookTabToolbarInvokeLambdaInlinedNoRippleClickableClosure1x2x1x1(onLocationClick),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
