/*
 * Wraps one related profile user, which may be null.
 */
package params

import com.weldaza.fma.feature.profile.domain.ProfileUser

data class RelatedUserIdentityParams(val relatedUser: ProfileUser.RelatedUser?)
