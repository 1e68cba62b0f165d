/*
 * A site id, optional user and client ids, and two request-kind flags.
 */
package params

data class ClientParams(
    val siteIds: Long,
    val isProfileRequest: Boolean = false,
    val isSignupRequest: Boolean = false,
    val userId: String? = null,
    val clientId: String? = null,
)
