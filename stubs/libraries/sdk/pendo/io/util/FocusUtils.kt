// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.util

import android.view.View
import sdk.pendo.io.views.custom.PendoBackCapture

object FocusUtils {
    @JvmStatic
    fun attachKeyListener(view: View, capture: PendoBackCapture) = Unit
}
