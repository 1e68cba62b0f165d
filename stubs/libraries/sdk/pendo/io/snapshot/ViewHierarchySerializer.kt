// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.snapshot

import android.view.View
import org.json.JSONArray

object ViewHierarchySerializer {
    @JvmStatic
    fun serialize(rootViews: Set<View>, includeHidden: Boolean): JSONArray? = null
}
