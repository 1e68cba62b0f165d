// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.callbacks

import android.graphics.Bitmap

interface BitmapCaptureCallback {
    fun onBitmapCaptured(bitmap: Bitmap)
}
