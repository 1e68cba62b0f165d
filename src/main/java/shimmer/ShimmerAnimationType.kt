/*
 * Sets the timing and lowest alpha of a placeholder fade; DEFAULT pulses for 800 ms, with rows 150
 * ms apart.
 */
package shimmer

enum class ShimmerAnimationType(val durationMillis: Long, val rowDelayMillis: Long, val minAlpha: Float) {
    DEFAULT(durationMillis = 800L, rowDelayMillis = 150L, minAlpha = 0.3f),
}
