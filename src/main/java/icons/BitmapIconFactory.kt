/*
 * Wraps an Android Bitmap as a Compose ImageBitmap for use in Compose UI.
 */
package icons

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

object BitmapIconFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
}
