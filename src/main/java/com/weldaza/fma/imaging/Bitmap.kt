package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes a [String] and creates a [Bitmap] of a [BarcodeFormat]
 *
 * @param [contents] used to create the [Bitmap]
 * @param [format] the [BarcodeFormat] to use with the [contents]
 */
suspend fun loadBarcodeBitmap(
    width: Int,
    height: Int,
    contents: String,
    format: BarcodeFormat
): Bitmap = withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
    // Encoding and per-pixel drawing run on Dispatchers.Default, off the caller's thread.
    val codeWriter = MultiFormatWriter()
    // Uppercasing with Locale.US makes the encoded text independent of the device locale.
    val bitMatrix = codeWriter.encode(contents.uppercase(Locale.US), format, width, height)
    val bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // One setPixel call per pixel, black where the matrix bit is set; 600 x 200 means 120,000
    // calls.
    for (x in 0 until width) {
        for (y in 0 until height) {
            bitmap.setPixel(
                x,
                y,
                if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            )
        }
    }

    return@withContext bitmap
}
