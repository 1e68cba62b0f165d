/*
 * Drawable helpers that tint an array of drawables with a theme color attribute, or render one
 * drawable into an ARGB_8888 bitmap wrapped as an image bitmap.
 */
package app.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import app.share.resolveColorAttribute
import androidx.compose.ui.graphics.ImageBitmap as BitmapIcon
import icons.BitmapIconFactory

fun Array<Drawable>.tintAll(context: Context, @AttrRes colorAttribute: Int) {
    forEach {
        it.setTint(context.resolveColorAttribute(colorAttribute))
    }
}

/**
 * Uses the intrinsic size, so a drawable reporting -1 makes Bitmap.createBitmap throw.
 */
fun Drawable.toImageBitmap() = drawToBitmap(intrinsicWidth, intrinsicHeight)

fun Drawable.drawToBitmap(width: Int, height: Int): BitmapIcon {
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    // Bounds must be set before draw, or the drawable paints into its old bounds.
    setBounds(0, 0, width, height)
    draw(canvas)

    return BitmapIconFactory.fromBitmap(bitmap)
}
