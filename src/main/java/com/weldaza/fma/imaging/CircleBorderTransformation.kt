/*
 * Glide bitmap transformation that first crops the image to a circle with Glide's circleCrop and
 * then paints a ring of the given width and colour around it on a larger canvas. transform drives
 * these two steps. equals, hashCode and updateDiskCacheKey let Glide tell instances apart in its
 * memory and disk caches. The disk key is made from a fixed ID string followed by the width and
 * colour bytes.
 */
package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class CircleBorderTransformation(
    private val borderWidth: Float,
    @ColorInt private val borderColor: Int
) : BitmapTransformation() {

    companion object {
        /**
         * Encoded once with Glide's key charset, so every instance starts its disk key with the
         * same prefix.
         */
        private val ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CircleCropBorder.1".toByteArray(Key.CHARSET)
    }


    private fun addCircleBorder(
        srcBitmap: Bitmap,
        borderWidth: Float,
        @ColorInt borderColor: Int
    ): Bitmap {
        // The canvas grows by borderWidth on each side, so a 100px circle with borderWidth 4f
        // becomes a 108px square. toInt drops any fractional pixel, and the width alone sets both
        // sides.
        val newSize = (srcBitmap.width + 2 * borderWidth).toInt()
        val resultBitmap = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(resultBitmap)
        // Drawing at (borderWidth, borderWidth) leaves an equal margin for the ring on every side.
        canvas.drawBitmap(srcBitmap, borderWidth, borderWidth, null)

        val paint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            isAntiAlias = true
        }
        val centerX = (canvas.width / 2).toFloat()
        // The height is taken from canvas.width too, since the canvas was created square.
        val centerY = (canvas.width / 2).toFloat()
        // A STROKE paint straddles the path, so the radius is inset by half the stroke. For 108px
        // and width 4 the centre is 54 and the radius 52, and the ring spans 50 to 54, touching
        // the edge.
        canvas.drawCircle(centerX, centerY, centerX - borderWidth / 2, paint)

        // The cropped intermediate is recycled once it is copied, so srcBitmap must not be used
        // after this call.
        srcBitmap.recycle()
        return resultBitmap
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        return addCircleBorder(circle, borderWidth, borderColor)
    }

    /**
     * Both fields must match, so the same colour with a different width counts as a different
     * transformation.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransformation &&
                other.borderWidth == borderWidth &&
                other.borderColor == borderColor

    }

    override fun hashCode(): Int {
        // fixed seed combined with the border color's hash
        return Util.hashCode(
            1918246424,
            Util.hashCode(borderColor)
        )
    }

    /**
     * The bytes go in this order: the ID string, then borderWidth as 4 big-endian float bytes,
     * then the colour as 4 big-endian int bytes. Changing any of these changes the disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)

        val buffer = ByteBuffer.allocate(Float.SIZE_BYTES)
        buffer.putFloat(borderWidth)

        messageDigest.update(buffer.array())

        val buffer2 = ByteBuffer.allocate(Int.SIZE_BYTES)
        buffer2.putInt(borderColor)

        messageDigest.update(buffer2.array())
    }
}
