// Stands in for Mindbody's Android views library (com.mindbodyonline.android.views), written from this app's callers.
package com.mindbodyonline.android.views

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Writes [bitmap] as a JPEG of [quality] (0-100) to [fileName] in [directory]; recycles the
     * bitmap afterwards when [recycle] is set.
     */
    @JvmStatic
    fun saveBitmapToFile(fileName: String, directory: File, bitmap: Bitmap, recycle: Boolean, quality: Int): File {
        if (!directory.exists()) directory.mkdirs()
        val file = File(directory, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
        if (recycle) bitmap.recycle()
        return file
    }
}
