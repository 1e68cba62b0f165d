/*
 * A related-user flag and an optional site id, false and null by default.
 */
package params

import app.model2.NumericId

data class SelectedUserBusinessLinkParams(
    val isRelatedUser: Boolean = false,
    val siteId: NumericId? = null,
)
