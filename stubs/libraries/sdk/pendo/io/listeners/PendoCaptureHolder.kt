// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.listeners

import android.view.View
import android.view.ViewTreeObserver
import sdk.pendo.io.views.custom.PendoBackCapture

class PendoCaptureHolder(private val capture: PendoBackCapture) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) = Unit
}
