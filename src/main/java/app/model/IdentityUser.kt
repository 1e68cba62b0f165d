package app.model

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * User identity.
 *
 * @param id User identifier.
 */
data class IdentityUser(
  val id: IdentityUserId,
  val email: String,
  val firstName: String,
  val lastName: String,
  val country: String
)
