// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.encoding

import android.graphics.Bitmap
import org.json.JSONArray

object ScreenshotEncoder {
    @JvmStatic
    fun encode(captureJson: JSONArray?, bitmap: Bitmap) = Unit
}
