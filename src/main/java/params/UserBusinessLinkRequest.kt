/*
 * An optional identity user id, an optional site id, and a related-user flag that defaults to
 * false.
 */
package params

import app.model2.NumericId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class UserBusinessLinkRequest(
    val identityUserId: IdentityUserId?,
    val siteId: NumericId? = null,
    val isRelatedUser: Boolean = false,
)
