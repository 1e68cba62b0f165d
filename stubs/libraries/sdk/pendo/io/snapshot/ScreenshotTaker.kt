// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.snapshot

import android.app.Activity
import sdk.pendo.io.callbacks.BitmapCaptureCallback

object ScreenshotTaker {
    @JvmStatic
    fun capture(activity: Activity, callback: BitmapCaptureCallback) = Unit
}
