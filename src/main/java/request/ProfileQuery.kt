/*
 * Identifies a profile by identity user and site id; refresh is off by default.
 */
package request

import app.model2.NumericId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class ProfileQuery(
    val identityUserId: IdentityUserId,
    val siteId: NumericId,
    val isForceRefresh: Boolean = false,
)
