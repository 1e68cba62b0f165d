/*
 * Pairs an identity user id with a force-refresh flag; neither field has a default.
 */
package params

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class GetConnectUserProfileParam(
    val identityUserId: IdentityUserId,
    val isForceRefresh: Boolean,
)
