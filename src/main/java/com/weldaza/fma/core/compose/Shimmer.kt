/*
 * Paints a loading placeholder whose diagonal three-colour gradient sweeps endlessly from left to
 * right across the element. The element's measured size is kept in remembered state, and both the
 * animation range and the gradient's end point are derived from it. Nothing moves until the first
 * layout reports a size.
 */
package com.weldaza.fma.core.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun ShimmerBox(modifier: Modifier) {
    Box(modifier.shimmerEffect())
}

fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember { mutableStateOf(IntSize.Zero) }

    val transition = rememberInfiniteTransition(label = "")
    // For a width of 100 px, the gradient start runs from -200 to 200 over 1000 ms and then
    // restarts, so the middle colour band enters and leaves from fully off the edges.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(1000)
        ), label = ""
    )

    val shape = RoundedCornerShape(4.dp)

    background(
        brush = Brush.linearGradient(
            colors = listOf(
                ThemeColors.surface(),
                ThemeColors.neutral(),
                ThemeColors.surface()
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        ),
        shape = shape
    ).onGloballyPositioned {
        // Writing the size triggers recomposition, which feeds the measured width into the
        // animated range.
        size = it.size
    }
}
