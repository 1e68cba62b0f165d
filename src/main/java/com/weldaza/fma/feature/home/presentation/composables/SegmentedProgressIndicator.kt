package com.weldaza.fma.feature.home.presentation.composables

import androidx.annotation.FloatRange
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A horizontal progress indicator that displays progress as discrete segments, with spaces between them.
 *
 * This composable visually represents progress by drawing a series of segments. As the progress value increases,
 * more segments are filled with the specified color. The spaces between segments are defined by [segmentGap].
 *
 * @param progress The current progress, as a float in the range [0.0, 1.0].
 * @param modifier The modifier to be applied to the layout.
 * @param color The color of the filled segments.
 * @param backgroundColor The color of the unfilled (background) segments.
 * @param strokeWidth The thickness of the segments.
 * @param numberOfSegments The number of segments to display.
 * @param segmentGap The gap between each segment.
 */
@Composable
fun SegmentedProgressIndicator(
    @FloatRange(from = 0.0, to = 1.0)
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.12f),
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    numberOfSegments: Int = 1,
    segmentGap: Dp = 8.dp
) {
    val density = LocalDensity.current
    val segmentGapPx = with(density) { segmentGap.toPx() }
    val strokeWidthPx = with(density) {
        strokeWidth.toPx()
    }
    val progressSemantics = modifier
        .progressSemantics(progress)
        .fillMaxWidth()
        .height(strokeWidth)
        .focusable()

    // Every value read inside the lambda is a key, so a change rebuilds it. A missing key would
    // keep drawing a stale value.
    val onDraw: DrawScope.() -> Unit = remember(
        backgroundColor, strokeWidthPx, numberOfSegments, segmentGapPx, progress, color
    ) {
        {
            // Draws the full-length track first so the filled segments paint over it.
            drawSegmentedProgress(
                this,
                1f,
                backgroundColor,
                strokeWidthPx,
                numberOfSegments,
                segmentGapPx
            )
            drawSegmentedProgress(
                this,
                progress,
                color,
                strokeWidthPx,
                numberOfSegments,
                segmentGapPx
            )
        }
    }
    Canvas(
        modifier = progressSemantics,
        onDraw = onDraw,
    )
}

/**
 * Draws the segmented progress bar on the given [DrawScope].
 *
 * This function draws only the filled segments according to the current [progress] value.
 *
 * @param drawScope The DrawScope to draw on.
 * @param progress The current progress, as a float in the range [0.0, 1.0].
 * @param color The color of the filled segments.
 * @param strokeWidth The thickness of the segments.
 * @param segments The number of segments to display.
 * @param segmentGap The gap between each segment.
 */
fun drawSegmentedProgress(
    drawScope: DrawScope,
    progress: Float,
    color: Color,
    strokeWidth: Float,
    segments: Int,
    segmentGap: Float,
) = with(drawScope) {
    drawSegments(progress, color, strokeWidth, segments, segmentGap)
}

/**
 * Draws the segmented progress bar using the given parameters.
 * @param progress The current progress value in the range [0.0, 1.0].
 * @param color The color of the filled segments.
 * @param strokeWidth The thickness of each segment.
 * @param segments The number of segments to display.
 * @param segmentGap The gap between each segment.
 */
private fun DrawScope.drawSegments(
    progress: Float,
    color: Color,
    strokeWidth: Float,
    segments: Int,
    segmentGap: Float
) {
    // Gaps sit only between segments, so n segments have n - 1 gaps. Example: width 100, 3
    // segments, gap 5 gives segment width 30.
    val adjustedWidth = size.width - (segments - 1) * segmentGap
    val segmentWidth = adjustedWidth / segments.toFloat()
    // This is the filled end as an x position. Each fully completed segment adds one gap to it, so
    // the fill skips over gaps. Example: width 100, 3 segments, gap 5, progress 0.5 gives 45 + 1 *
    // 5 = 50. Segment 0 fills 0..30 and segment 1 fills 35..50, which is half of it.
    val finalProgress = (segmentWidth * segments * progress) + ((segments * progress).toInt() * segmentGap)
    // With zero segments nothing is drawn, because repeat runs zero times.
    repeat(segments) { index ->
        val startX = index * (segmentWidth + segmentGap)
        if (startX < finalProgress) {
            // The segment holding the fill end is clipped there. Segments starting at or past it
            // are skipped.
            val endX = (startX + segmentWidth).coerceAtMost(finalProgress)
            drawLine(
                color = color,
                start = Offset(startX, 0.0f),
                end = Offset(endX, 0.0f),
                strokeWidth = strokeWidth
            )
        }
    }
}
