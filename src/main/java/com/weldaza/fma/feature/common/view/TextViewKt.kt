package com.weldaza.fma.feature.common.view

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat

/**
 * Creates a [StaticLayout] for [precomputedText] based on configurations of [this].
 */
fun Layout.createStaticLayout(
    precomputedText: PrecomputedTextCompat,
    leftIndents: IntArray?,
    rightIndents: IntArray?,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    includeFontPadding: Boolean,
    justificationMode: Int,
    useLineSpacingFromFallbacks: Boolean
): StaticLayout {
    // The layout covers the whole precomputed text and reuses this Layout's paint and width.
    return StaticLayout.Builder.obtain(
        /* source = */ precomputedText,
        /* start = */ 0,
        /* end = */ precomputedText.length,
        /* paint = */ paint,
        /* width = */ width
    )
        .setMaxLines(maxLines)
        .setAlignment(alignment)
        .setBreakStrategy(precomputedText.params.breakStrategy)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(ellipsizedWidth)
        .setIncludePad(includeFontPadding)
        .setLineSpacing(spacingAdd, spacingMultiplier)
        .setHyphenationFrequency(precomputedText.params.hyphenationFrequency)
        .setIndents(leftIndents, rightIndents)
        .apply {
            // With no text direction in the params, the builder keeps its default.
            precomputedText.params.textDirection?.let { setTextDirection(it) }
            // Justification mode exists only from API 26, and fallback line spacing only from API
            // 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setJustificationMode(justificationMode)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
            }
        }
        .build()
}

/**
 * Creates a [StaticLayout] for [precomputedTextCompat] based on configurations of [this].
 */
fun TextView.createStaticLayoutFromView(
    precomputedTextCompat: PrecomputedTextCompat,
    overrideMaxLines: Int = maxLines,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null
): StaticLayout {
    // layout is null until the view has been laid out, so this call requires a laid-out view.
    return layout.createStaticLayout(
        precomputedText = precomputedTextCompat,
        leftIndents = leftIndents,
        rightIndents = rightIndents,
        maxLines = overrideMaxLines,
        ellipsize = ellipsize,
        includeFontPadding = includeFontPadding,
        justificationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode
        } else {
            // 0 is Layout.JUSTIFICATION_MODE_NONE, used below API 26.
            0
        },
        useLineSpacingFromFallbacks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isFallbackLineSpacing
        } else {
            false
        }
    )
}

/**
 * Convenience for what lines exist in this [Layout]
 */
val Layout.lineRange: IntRange
    get() = 0 until lineCount

/**
 * Suspension function version of [isLayoutEllipsized]. This call suspends until the layout exists.
 *
 * @see isLayoutEllipsized
 * @see awaitLayout
 */
suspend fun TextView.isEllipsizedSuspend(): Boolean {
    awaitLayout()
    return layout.isLayoutEllipsized()
}

/**
 * Checks if any line in you layout is ellipsized. See [isLineEllipsized].
 */
fun Layout.isLayoutEllipsized(): Boolean {
    val linesRange = lineRange
    return linesRange.last >= 0 && when {
        linesRange.last == 0 -> isLineEllipsized(0)
        else -> linesRange.map { isLineEllipsized(it) }
            .reduce { lineEllipsized, nextIsLineEllipsized ->
                lineEllipsized || nextIsLineEllipsized
            }
    }
}

/**
 * Determines if a line is ellipsized by checking if it's ellipsis count is more than zero. If
 * [line] doesn't exist, or is an invalid line, false will be returned.
 */
fun Layout.isLineEllipsized(line: Int): Boolean {
    val linesRange = lineRange
    // A negative line, or one at or past lineCount, returns false without calling
    // getEllipsisCount.
    val hasLine = line in linesRange
    return hasLine && getEllipsisCount(line) > 0
}
