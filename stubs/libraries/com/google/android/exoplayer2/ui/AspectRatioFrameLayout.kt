// Stands in for ExoPlayer's UI module (com.google.android.exoplayer2:exoplayer-ui, not served), written for this app's callers.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A frame that sizes its content to an aspect ratio, fitted or zoomed into the space it gets. */
open class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** One of [RESIZE_MODE_FIT] (letterbox) or [RESIZE_MODE_ZOOM] (fill, cropping). */
    var resizeMode: Int = RESIZE_MODE_FIT
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /** Width / height of the content; 0 lets the content take the whole frame. */
    var aspectRatio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0f || measuredWidth == 0 || measuredHeight == 0) return
        var width = measuredWidth
        var height = measuredHeight
        val viewRatio = width.toFloat() / height
        val fitWidth = when (resizeMode) {
            RESIZE_MODE_ZOOM -> aspectRatio < viewRatio
            else -> aspectRatio > viewRatio
        }
        if (fitWidth) height = (width / aspectRatio).toInt() else width = (height * aspectRatio).toInt()
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
    }

    companion object {
        const val RESIZE_MODE_FIT = 0
        const val RESIZE_MODE_ZOOM = 4
    }
}
