package com.weldaza.fma.util

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Locale
import kotlin.math.roundToInt

object ColorAlphaUtil {

    /** Returns [color] with its alpha channel set to [alpha] (0..1). */
    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int =
        Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

    /** Returns [color] with its current alpha multiplied by [alpha] (0..1). */
    @JvmStatic
    @ColorInt
    fun applyAlpha(@ColorInt color: Int, alpha: Float): Int =
        Color.argb(
            (Color.alpha(color) * alpha.coerceIn(0f, 1f)).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )

    /** Chart axis label: trimmed, first letter in upper case. */
    @JvmStatic
    fun formatLabel(label: String): String =
        label.trim().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
