/*
 * Draws initials as white bold text centred in a filled circle in the theme's colorAccent. The
 * radius is half the shorter side of the bounds and the text size follows it, so the drawable
 * scales to any bounds. Alpha and colour filter changes go to both paints and trigger a redraw.
 */
package initials

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * A circle in the theme's accent colour with the given initials centred on it.
 */
class InitialsDrawable(context: Context, private val initials: String) : Drawable() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.themeColor(android.R.attr.colorAccent)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    /**
     * Reused by every draw to measure the text without allocating.
     */
    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        // Text is 0.8 times the radius, e.g. 100 by 60 bounds give radius 30 and 24px text.
        textPaint.textSize = radius * TEXT_SIZE_RATIO
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        // Measured text bounds are relative to the baseline, so subtracting their centre puts the
        // glyphs' visual middle, not the baseline, on the circle's centre.
        canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val TEXT_SIZE_RATIO = 0.8f

        fun Context.themeColor(attribute: Int): Int {
            val typedValue = TypedValue()
            theme.resolveAttribute(attribute, typedValue, true)
            return typedValue.data
        }
    }
}
