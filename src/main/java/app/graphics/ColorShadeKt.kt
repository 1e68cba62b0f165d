package app.graphics

import android.graphics.Color
import kotlin.math.min

/** Lightens the color by a given [percentage]. */
fun Int.lightenColor(
    percentage: Float
): Int {
    val hsvValue = floatArrayOf(0f, 0f, 0f)
    Color.colorToHSV(this, hsvValue)

    return Color.HSVToColor(hsvValue.lightenHsv(percentage))
}

/** Returns a copy with the value component raised by [percentage], capped at 1. */
fun FloatArray.lightenHsv(
    percentage: Float
): FloatArray {
    // Works on a copy, so the caller's array is left unchanged.
    val hsv = copyOf()
    // Adds to the value rather than scaling it: 0.7 plus 0.2 gives 0.9.
    hsv[2] = min(percentage + hsv[2], 1.0F)
    return hsv
}
