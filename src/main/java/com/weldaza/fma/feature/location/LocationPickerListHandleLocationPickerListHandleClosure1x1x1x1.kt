/*
 * A suspend function object that animates positionState from wherever it is now to the spot where
 * the handle's top sits one handle height above the parent's bottom.
 */
package com.weldaza.fma.feature.location

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.CoroutineScope

/*
- Animates the handle from its current position down to the bottom of the parent view
 */
internal class LocationPickerListHandleLocationPickerListHandleClosure1x1x1x1(
    private val positionState: MutableState<Float>,
    private val parentViewHeight: Float,
    private val detector: PointerInputScope,
    private val handleHeight: Dp
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val start = positionState.value
        // This converts Dp to pixels through the pointer scope's density. For example, a parent of
        // 2000px and a 60dp handle at density 3 (180px) give an end of 1820.
        val end = parentViewHeight - detector.run { handleHeight.toPx() }
        // This uses the default tween, and each frame value goes to a callable built with
        // positionState.
        animate(
            start,
            end,
            animationSpec = tween(),
            block = LocationPickerListHandleLocationPickerListHandleClosure1x1x1x1x1(positionState)
        )
    }
}
