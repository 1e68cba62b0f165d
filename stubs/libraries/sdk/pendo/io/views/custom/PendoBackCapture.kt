// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.views.custom

import android.content.Context
import android.view.View

class PendoBackCapture(context: Context) : View(context)
