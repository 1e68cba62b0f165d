/*
 * Suspend function object that renders a barcode for a user id at a given pixel size and format.
 * It converts the result to a Compose ImageBitmap and passes it with the shared mutable state to
 * setBarcodeBitmap.
 */
package com.weldaza.fma.feature.more.compose

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.weldaza.fma.imaging.loadBarcodeBitmap
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope

// Renders the user's barcode and stores it in the header's bitmap state
internal class MoreUserHeaderViewBarcodeLocationViewClosure1x1(
    private val width: Int,
    private val height: Int,
    private val userId: String,
    private val barcodeFormat: BarcodeFormat,
    private val bitmapDelegate: MutableState<ImageBitmap>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The coroutine scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap: Bitmap = loadBarcodeBitmap(
            width,
            height,
            userId,
            barcodeFormat
        )
        // The Android bitmap is converted to a Compose ImageBitmap because that is the type the
        // state holds.
        setBarcodeBitmap(
            bitmapDelegate,
            bitmap = bitmap.asImageBitmap()
        )
    }
}
