// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io

import android.content.Context

object Pendo {
    @JvmStatic
    fun setup(context: Context, appKey: String, options: Any?, callback: Any?) = Unit

    @JvmStatic
    fun startSession(
        visitorId: String?,
        accountId: String?,
        visitorData: Map<String, Any?>?,
        accountData: Map<String, Any?>?,
    ) = Unit
}
